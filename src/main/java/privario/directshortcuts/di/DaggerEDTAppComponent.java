/*
 * Assembles the app's object graph: the builder collects module instances, the component wires
 * them into a chain of providers once at construction, and the inject methods then write shared
 * objects into screens. Context, the logged-in user cache, the authentication repository and the
 * ads repository are held once per component, while preferences and view models are unscoped, so
 * their providers build a new object on every request. Screens that use a view model receive a
 * fresh ViewModelFactory on each injection, and that factory creates its view model only when
 * first asked.
 */
package privario.directshortcuts.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import privario.directshortcuts.api.ads.AdsModule;
import privario.directshortcuts.api.ads.AdsModule_ProvideAdsRepositoryFactory;
import privario.directshortcuts.api.ads.AdsRepository;
import privario.directshortcuts.api.authentication.AuthenticationModule;
import privario.directshortcuts.api.authentication.AuthenticationModule_ProvideAuthenticationRepositoryFactory;
import privario.directshortcuts.api.authentication.AuthenticationModule_ProvideLoggedInUserCacheFactory;
import privario.directshortcuts.api.authentication.AuthenticationRepository;
import privario.directshortcuts.api.authentication.LoggedInUserCache;
import privario.directshortcuts.application.EDT;
import privario.directshortcuts.base.preference.LocalPreferences;
import privario.directshortcuts.base.preference.PreferencesModule;
import privario.directshortcuts.base.preference.PreferencesModule_ProvideLocalPrefsFactory;
import privario.directshortcuts.base.viewmodelprovider.EDTViewModelProvider;
import privario.directshortcuts.base.viewmodelprovider.EDTViewModelProvider_ProvideHomeViewModelFactory;
import privario.directshortcuts.base.viewmodelprovider.EDTViewModelProvider_ProvideSplashViewModelFactory;
import privario.directshortcuts.base.viewmodelprovider.ViewModelFactory;
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity;
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity_MembersInjector;
import privario.directshortcuts.ui.home.HomeActivity;
import privario.directshortcuts.ui.home.HomeActivity_MembersInjector;
import privario.directshortcuts.ui.home.mainmenu.MainMenuBottomSheet;
import privario.directshortcuts.ui.home.mainmenu.MainMenuBottomSheet_MembersInjector;
import privario.directshortcuts.ui.home.viewmodel.HomeViewModel;
import privario.directshortcuts.ui.intro.AppIntroActivity;
import privario.directshortcuts.ui.intro.AppIntroActivity_MembersInjector;
import privario.directshortcuts.ui.output.EncryptionOutputActivity;
import privario.directshortcuts.ui.output.EncryptionOutputActivity_MembersInjector;
import privario.directshortcuts.ui.splash.SplashActivity;
import privario.directshortcuts.ui.splash.SplashActivity_MembersInjector;
import privario.directshortcuts.ui.splash.viewmodel.SplashViewModel;

public final class DaggerEDTAppComponent {
  private DaggerEDTAppComponent() {
  }

  /**
   * Each call returns an independent builder, and components built from different builders share
   * no cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All provider fields are assigned once in initialize and never reassigned afterwards.
   */
  private static final class EDTAppComponentImpl implements EDTAppComponent {
    private final EDTAppComponentImpl eDTAppComponentImpl = this;

    /**
     * Wrapped in DoubleCheck so the module's provideContext runs at most once per component;
     * preferences and the ads repository both receive this same Context.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds new LocalPreferences; its only consumer
     * here is the cached user-cache provider, which calls it at most once.
     */
    private Provider<LocalPreferences> provideLocalPrefsProvider;

    /**
     * One LoggedInUserCache per component; every screen injected below receives this same
     * instance.
     */
    private Provider<LoggedInUserCache> provideLoggedInUserCacheProvider;

    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<AdsRepository> provideAdsRepositoryProvider;

    /**
     * Unscoped: each get() builds a new SplashViewModel from the shared authentication and ads
     * repositories.
     */
    private Provider<SplashViewModel> provideSplashViewModelProvider;

    private Provider<HomeViewModel> provideHomeViewModelProvider;

    private EDTAppComponentImpl(EDTAppModule eDTAppModuleParam,
        EDTViewModelProvider eDTViewModelProviderParam,
        PreferencesModule preferencesModuleParam,
        AuthenticationModule authenticationModuleParam, AdsModule adsModuleParam) {

      initialize(eDTAppModuleParam, eDTViewModelProviderParam, preferencesModuleParam, authenticationModuleParam, adsModuleParam);

    }

    private void initialize(final EDTAppModule eDTAppModuleParam,
        final EDTViewModelProvider eDTViewModelProviderParam,
        final PreferencesModule preferencesModuleParam,
        final AuthenticationModule authenticationModuleParam, final AdsModule adsModuleParam) {
      // Order matters: each create call captures the provider fields passed to it at that moment,
      // so every provider must be assigned before any line that depends on it; moving the ads
      // repository line above the user-cache line would hand it a null provider.
      this.provideContextProvider = DoubleCheck.provider(EDTAppModule_ProvideContextFactory.create(eDTAppModuleParam));
      this.provideLocalPrefsProvider = PreferencesModule_ProvideLocalPrefsFactory.create(preferencesModuleParam, provideContextProvider);
      this.provideLoggedInUserCacheProvider = DoubleCheck.provider(AuthenticationModule_ProvideLoggedInUserCacheFactory.create(authenticationModuleParam, provideLocalPrefsProvider));
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(AuthenticationModule_ProvideAuthenticationRepositoryFactory.create(authenticationModuleParam, provideLoggedInUserCacheProvider));
      // Both of its inputs are cached, so the ads repository sees the same Context and user cache
      // as every other consumer.
      this.provideAdsRepositoryProvider = DoubleCheck.provider(AdsModule_ProvideAdsRepositoryFactory.create(adsModuleParam, provideContextProvider, provideLoggedInUserCacheProvider));
      this.provideSplashViewModelProvider = EDTViewModelProvider_ProvideSplashViewModelFactory.create(eDTViewModelProviderParam, provideAuthenticationRepositoryProvider, provideAdsRepositoryProvider);
      this.provideHomeViewModelProvider = EDTViewModelProvider_ProvideHomeViewModelFactory.create(eDTViewModelProviderParam, provideAdsRepositoryProvider);
    }

    @Override
    public void inject(Application application) {
    }

    @Override
    public void inject(EDT eDT) {
    }

    @Override
    public void inject(AddUpdateTextActivity addUpdateTextActivity) {
      injectAddUpdateTextActivity(addUpdateTextActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(MainMenuBottomSheet mainMenuBottomSheet) {
      injectMainMenuBottomSheet(mainMenuBottomSheet);
    }

    @Override
    public void inject(AppIntroActivity appIntroActivity) {
      injectAppIntroActivity(appIntroActivity);
    }

    @Override
    public void inject(EncryptionOutputActivity encryptionOutputActivity) {
      injectEncryptionOutputActivity(encryptionOutputActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Writes the field through the static helper instead of a MembersInjector object; the first
     * get() on the cached provider builds the user cache if nothing has needed it yet.
     */
    private AddUpdateTextActivity injectAddUpdateTextActivity(AddUpdateTextActivity instance) {
      AddUpdateTextActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // Builds a new factory for every injected HomeActivity, so two activity instances never
      // share a view model through this field.
      HomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfHomeViewModel());
      HomeActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private MainMenuBottomSheet injectMainMenuBottomSheet(MainMenuBottomSheet instance) {
      MainMenuBottomSheet_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private AppIntroActivity injectAppIntroActivity(AppIntroActivity instance) {
      AppIntroActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private EncryptionOutputActivity injectEncryptionOutputActivity(
        EncryptionOutputActivity instance) {
      EncryptionOutputActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfSplashViewModel());
      SplashActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private ViewModelFactory<HomeViewModel> viewModelFactoryOfHomeViewModel() {
      // DoubleCheck.lazy defers creating the HomeViewModel until the factory first needs it, then
      // returns that same object for the rest of this factory's life.
      return new ViewModelFactory<HomeViewModel>(DoubleCheck.lazy(provideHomeViewModelProvider));
    }

    private ViewModelFactory<SplashViewModel> viewModelFactoryOfSplashViewModel() {
      return new ViewModelFactory<SplashViewModel>(DoubleCheck.lazy(provideSplashViewModelProvider));
    }
  }

  /**
   * Every setter is optional except the app module; the others fall back to default instances in
   * build().
   */
  public static final class Builder {
    private EDTAppModule eDTAppModule;

    private EDTViewModelProvider eDTViewModelProvider;

    private PreferencesModule preferencesModule;

    private AuthenticationModule authenticationModule;

    private AdsModule adsModule;

    private Builder() {
    }

    public Builder eDTAppModule(EDTAppModule eDTAppModule) {
      // Rejects null immediately with a NullPointerException, so the failure appears at the setter
      // rather than later in build().
      this.eDTAppModule = Preconditions.checkNotNull(eDTAppModule);
      return this;
    }

    public Builder eDTViewModelProvider(EDTViewModelProvider eDTViewModelProvider) {
      this.eDTViewModelProvider = Preconditions.checkNotNull(eDTViewModelProvider);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public EDTAppComponent build() {
      // The app module has no default here, so build() throws IllegalStateException if it was
      // never set.
      Preconditions.checkBuilderRequirement(eDTAppModule, EDTAppModule.class);
      // Modules not supplied are created with their no-arg constructors, so a builder with only
      // the app module set is enough.
      if (eDTViewModelProvider == null) {
        this.eDTViewModelProvider = new EDTViewModelProvider();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // Each build() creates a new component with its own cached objects; calling it twice on one
      // builder yields two components that share module instances but not singletons.
      return new EDTAppComponentImpl(eDTAppModule, eDTViewModelProvider, preferencesModule, authenticationModule, adsModule);
    }
  }
}
