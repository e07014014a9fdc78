/*
 * Dagger factory for the LoggedInUserCache binding, the cache that AuthenticationRepository and
 * AdsRepository both take. The component builds it through create, and the static
 * provideLoggedInUserCache runs the module method for callers that already hold LocalPreferences.
 * Each get constructs another cache, with no instance kept here.
 */
package privario.directshortcuts.api.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import privario.directshortcuts.base.preference.LocalPreferences;

/**
 * Supplies LoggedInUserCache by calling provideLoggedInUserCache on the module, with the
 * LocalPreferences fetched from localPrefsProvider on every get call.
 */
public final class AuthenticationModule_ProvideLoggedInUserCacheFactory implements Factory<LoggedInUserCache> {
  private final AuthenticationModule module;

  private final Provider<LocalPreferences> localPrefsProvider;

  public AuthenticationModule_ProvideLoggedInUserCacheFactory(AuthenticationModule module,
      Provider<LocalPreferences> localPrefsProvider) {
    this.module = module;
    this.localPrefsProvider = localPrefsProvider;
  }

  public static AuthenticationModule_ProvideLoggedInUserCacheFactory create(
      AuthenticationModule module, Provider<LocalPreferences> localPrefsProvider) {
    return new AuthenticationModule_ProvideLoggedInUserCacheFactory(module, localPrefsProvider);
  }

  public static LoggedInUserCache provideLoggedInUserCache(AuthenticationModule instance,
      LocalPreferences localPrefs) {
    // Same null guard as the other factories: a null cache becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggedInUserCache(localPrefs));
  }

  @Override
  public LoggedInUserCache get() {
    return provideLoggedInUserCache(module, localPrefsProvider.get());
  }
}
