/*
 * Injects the logged-in user cache into an EncryptionOutputActivity under Dagger's MembersInjector
 * contract, with create as a static factory that does the same as the constructor.
 */
package privario.directshortcuts.ui.output;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;

public final class EncryptionOutputActivity_MembersInjector implements MembersInjector<EncryptionOutputActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public EncryptionOutputActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<EncryptionOutputActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new EncryptionOutputActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(EncryptionOutputActivity instance) {
    // The provider is read at injection time rather than at construction, and the field write is
    // then delegated to injectLoggedInUserCache.
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * A null instance fails with NullPointerException, while a null cache is stored as given.
   */
  public static void injectLoggedInUserCache(EncryptionOutputActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
