/*
 * Tells Dagger how to build the home and splash view models, passing in the ad and authentication
 * repositories they need. Neither method has a scope, so every injection creates a fresh view
 * model.
 */
package privario.directshortcuts.base.viewmodelprovider

import dagger.Module
import dagger.Provides
import privario.directshortcuts.api.ads.AdsRepository
import privario.directshortcuts.api.authentication.AuthenticationRepository
import privario.directshortcuts.ui.home.viewmodel.HomeViewModel
import privario.directshortcuts.ui.splash.viewmodel.SplashViewModel

@Module
class EDTViewModelProvider {

    @Provides
    fun provideHomeViewModel(adsRepository: AdsRepository): HomeViewModel = HomeViewModel(adsRepository)

    @Provides
    fun provideSplashViewModel(
        authenticationRepository: AuthenticationRepository, adsRepository: AdsRepository): SplashViewModel =
        SplashViewModel(authenticationRepository, adsRepository)

}
