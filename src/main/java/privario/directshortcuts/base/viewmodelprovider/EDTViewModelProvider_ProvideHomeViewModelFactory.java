/*
 * Builds a HomeViewModel for Dagger. get() asks adsRepositoryProvider for an AdsRepository and
 * passes it, with the held EDTViewModelProvider, to the static provideHomeViewModel. That method
 * calls the module and rejects a null result.
 */
package privario.directshortcuts.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import privario.directshortcuts.api.ads.AdsRepository;
import privario.directshortcuts.ui.home.viewmodel.HomeViewModel;

public final class EDTViewModelProvider_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final EDTViewModelProvider module;

  /**
   * This provider is read once per get() call, so the repository is resolved only when a
   * HomeViewModel is requested.
   */
  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDTViewModelProvider_ProvideHomeViewModelFactory(EDTViewModelProvider module,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  public static EDTViewModelProvider_ProvideHomeViewModelFactory create(
      EDTViewModelProvider module, Provider<AdsRepository> adsRepositoryProvider) {
    return new EDTViewModelProvider_ProvideHomeViewModelFactory(module, adsRepositoryProvider);
  }

  public static HomeViewModel provideHomeViewModel(EDTViewModelProvider instance,
      AdsRepository adsRepository) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeViewModel(adsRepository));
  }

  @Override
  public HomeViewModel get() {
    return provideHomeViewModel(module, adsRepositoryProvider.get());
  }
}
