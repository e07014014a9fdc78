/*
 * Fills a SplashActivity's view model factory and logged-in user cache fields from two Dagger
 * providers stored at construction. Each injectMembers call draws one value from each provider,
 * factory before cache, and passes it to a static setter that assigns the field directly.
 */
package privario.directshortcuts.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import privario.directshortcuts.api.authentication.LoggedInUserCache;
import privario.directshortcuts.base.viewmodelprovider.ViewModelFactory;
import privario.directshortcuts.ui.splash.viewmodel.SplashViewModel;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Typed to SplashViewModel, so only a factory for that view model can be injected through this
   * class.
   */
  private final Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public SplashActivity_MembersInjector(
      Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new SplashActivity_MembersInjector(viewModelFactoryProvider, loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * Public and static, so a value can be written without going through the providers; the
   * assignment checks neither argument for null.
   */
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactory<SplashViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoggedInUserCache(SplashActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
