/*
 * Produces a SplashViewModel from two repositories. get() resolves an AuthenticationRepository and
 * an AdsRepository from their providers and passes them, with the held EDTViewModelProvider, to
 * the static provideSplashViewModel. That method calls the module method and refuses a null
 * result. No instance is kept, so each get() returns whatever the module gives for that call.
 */
package privario.directshortcuts.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import privario.directshortcuts.api.ads.AdsRepository;
import privario.directshortcuts.api.authentication.AuthenticationRepository;
import privario.directshortcuts.ui.splash.viewmodel.SplashViewModel;

public final class EDTViewModelProvider_ProvideSplashViewModelFactory implements Factory<SplashViewModel> {
  private final EDTViewModelProvider module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDTViewModelProvider_ProvideSplashViewModelFactory(EDTViewModelProvider module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  public static EDTViewModelProvider_ProvideSplashViewModelFactory create(
      EDTViewModelProvider module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new EDTViewModelProvider_ProvideSplashViewModelFactory(module, authenticationRepositoryProvider, adsRepositoryProvider);
  }

  public static SplashViewModel provideSplashViewModel(EDTViewModelProvider instance,
      AuthenticationRepository authenticationRepository, AdsRepository adsRepository) {
    // A null from the module becomes a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashViewModel(authenticationRepository, adsRepository));
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the authentication provider is always called
    // before the ads provider.
    return provideSplashViewModel(module, authenticationRepositoryProvider.get(), adsRepositoryProvider.get());
  }
}
