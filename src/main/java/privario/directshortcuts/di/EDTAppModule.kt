/*
 * Dagger module that supplies the single Application it was built with, both as Application and as
 * Context.
 */
package privario.directshortcuts.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class EDTAppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(): Context = application
}
