/*
 * Supplies an AppIntroActivity with its logged-in user cache: the stored Dagger provider is
 * queried once in each injectMembers call, and the result goes to the static setter.
 */
package privario.directshortcuts.ui.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;

public final class AppIntroActivity_MembersInjector implements MembersInjector<AppIntroActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AppIntroActivity_MembersInjector(Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<AppIntroActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AppIntroActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(AppIntroActivity instance) {
    // A fresh get() happens on every injection, so whether several activities share one cache
    // depends on how the provider is bound.
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(AppIntroActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
