/*
 * Supplies LocalPreferences to the Dagger graph; the binding has no scope, so each injection point
 * gets a new instance built from the injected Context.
 */
package privario.directshortcuts.base.preference

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class PreferencesModule {

    @Provides
    fun provideLocalPrefs(context: Context): LocalPreferences {
        return LocalPreferences(context)
    }
}
