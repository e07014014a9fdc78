/*
 * Builds the app's single Dagger graph from five modules: app, view model, preferences,
 * authentication and ads. As a @Singleton component, it keeps one instance of each
 * singleton-scoped binding.
 */
package privario.directshortcuts.di

import dagger.Component
import javax.inject.Singleton
import privario.directshortcuts.api.ads.AdsModule
import privario.directshortcuts.api.authentication.AuthenticationModule
import privario.directshortcuts.application.EDT
import privario.directshortcuts.base.preference.PreferencesModule
import privario.directshortcuts.base.viewmodelprovider.EDTViewModelProvider

@Singleton
@Component(
    modules = [EDTAppModule::class, EDTViewModelProvider::class, PreferencesModule::class, AuthenticationModule::class, AdsModule::class]
)
interface EDTAppComponent : BaseAppComponent {
    /**
     * Overload for the concrete EDT application, so that EDT's own injected fields are filled.
     */
    fun inject(app: EDT)
}
