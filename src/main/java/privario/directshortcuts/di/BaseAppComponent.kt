/*
 * Declares the injection targets that every app component must offer: the application, and the
 * activities and bottom sheet whose fields come from the graph. Dagger generates these methods in
 * the concrete component that extends this interface.
 */
package privario.directshortcuts.di

import android.app.Application
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity
import privario.directshortcuts.ui.home.HomeActivity
import privario.directshortcuts.ui.home.mainmenu.MainMenuBottomSheet
import privario.directshortcuts.ui.intro.AppIntroActivity
import privario.directshortcuts.ui.output.EncryptionOutputActivity
import privario.directshortcuts.ui.splash.SplashActivity

interface BaseAppComponent {

    /**
     * Dagger injects by the declared type, so this fills only fields declared on Application
     * itself. A subclass needs its own overload.
     */
    fun inject(app: Application)
    fun inject(splashActivity: SplashActivity)
    fun inject(mainMenuBottomSheet: MainMenuBottomSheet)
    fun inject(homeActivity: HomeActivity)
    fun inject(addUpdateTextActivity: AddUpdateTextActivity)
    fun inject(encryptionOutputActivity: EncryptionOutputActivity)
    fun inject(appIntroActivity: AppIntroActivity)

}
