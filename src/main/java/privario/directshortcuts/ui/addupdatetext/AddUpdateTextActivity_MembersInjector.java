/*
 * Sets the LoggedInUserCache field on an AddUpdateTextActivity, either through injectMembers,
 * which pulls a value from the stored provider on each call, or through the static helper, which
 * the component calls directly with its cached instance.
 */
package privario.directshortcuts.ui.addupdatetext;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;

public final class AddUpdateTextActivity_MembersInjector implements MembersInjector<AddUpdateTextActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AddUpdateTextActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<AddUpdateTextActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AddUpdateTextActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(AddUpdateTextActivity instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(AddUpdateTextActivity instance,
      LoggedInUserCache loggedInUserCache) {
    // Plain field write: the field must be visible to this package, and a null argument is stored
    // as is, with no check.
    instance.loggedInUserCache = loggedInUserCache;
  }
}
