package privario.directshortcuts.di

import android.app.Application

abstract class BaseUiApp : Application() {

    abstract var appComponent: BaseAppComponent

}

val BaseUiApp.component get() = appComponent
