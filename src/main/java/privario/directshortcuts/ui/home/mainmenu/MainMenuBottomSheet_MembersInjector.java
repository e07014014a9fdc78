/*
 * Sets the logged-in user cache field of a MainMenuBottomSheet through Dagger: create or the
 * constructor keeps a provider, and each injectMembers call takes one value from it and passes it
 * to the static setter.
 */
package privario.directshortcuts.ui.home.mainmenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;

public final class MainMenuBottomSheet_MembersInjector implements MembersInjector<MainMenuBottomSheet> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public MainMenuBottomSheet_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<MainMenuBottomSheet> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new MainMenuBottomSheet_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(MainMenuBottomSheet instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * Writes the field directly, so it can also be called with a cache obtained elsewhere; nothing
   * here checks either argument for null.
   */
  public static void injectLoggedInUserCache(MainMenuBottomSheet instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
