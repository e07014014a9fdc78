/*
 * Fills the two injected fields of a HomeActivity, its view model factory and its logged-in user
 * cache, from Dagger providers kept since construction. injectMembers pulls one value from each
 * provider and hands it to the matching static setter, which writes the field directly.
 */
package privario.directshortcuts.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;
import privario.directshortcuts.base.viewmodelprovider.ViewModelFactory;
import privario.directshortcuts.ui.home.viewmodel.HomeViewModel;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public HomeActivity_MembersInjector(
      Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new HomeActivity_MembersInjector(viewModelFactoryProvider, loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each provider is asked afresh on every call, factory first and then cache, and the returned
    // values are stored as they are with no null check.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can set the field without a provider; a null
   * instance throws NullPointerException at the assignment.
   */
  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelFactory<HomeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoggedInUserCache(HomeActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
