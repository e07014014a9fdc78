package privario.directshortcuts.application

import privario.directshortcuts.di.BaseAppComponent
import privario.directshortcuts.di.BaseUiApp
import privario.directshortcuts.di.DaggerEDTAppComponent
import privario.directshortcuts.di.EDTAppModule

/**
 * Builds the Dagger graph once, at start-up, and holds it for the screens in [component].
 */
open class EDTApplication : BaseUiApp() {

    override lateinit var appComponent: BaseAppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerEDTAppComponent.builder().eDTAppModule(EDTAppModule(this)).build()
        component = appComponent
    }

    companion object {
        lateinit var component: BaseAppComponent
    }
}
