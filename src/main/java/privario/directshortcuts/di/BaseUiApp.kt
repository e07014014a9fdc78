/*
 * Gives UI code access to the app's component through an abstract application base.
 */
package privario.directshortcuts.di

import privario.directshortcuts.base.AppController

abstract class BaseUiApp : AppController() {

    abstract var appComponent: BaseAppComponent

}

val BaseUiApp.component get() = appComponent
