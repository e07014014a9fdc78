/*
 * Dagger factory for the AuthenticationRepository binding, built by the component through create.
 * get resolves the cache provider each time, so when that provider is scoped the repository still
 * receives the one shared LoggedInUserCache; the static provideAuthenticationRepository lets
 * callers that hold a cache skip the factory. This class keeps no instance, so each get returns a
 * new repository.
 */
package privario.directshortcuts.api.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AuthenticationRepository by calling provideAuthenticationRepository on the module, with
 * the LoggedInUserCache fetched from loggedInUserCacheProvider on every get call.
 */
public final class AuthenticationModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  private final AuthenticationModule module;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AuthenticationModule_ProvideAuthenticationRepositoryFactory(AuthenticationModule module,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.module = module;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static AuthenticationModule_ProvideAuthenticationRepositoryFactory create(
      AuthenticationModule module, Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AuthenticationModule_ProvideAuthenticationRepositoryFactory(module, loggedInUserCacheProvider);
  }

  public static AuthenticationRepository provideAuthenticationRepository(
      AuthenticationModule instance, LoggedInUserCache loggedInUserCache) {
    // A null from the module method fails here with NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRepository(loggedInUserCache));
  }

  @Override
  public AuthenticationRepository get() {
    return provideAuthenticationRepository(module, loggedInUserCacheProvider.get());
  }
}
