package privario.directshortcuts.testing

import android.content.SharedPreferences
import privario.directshortcuts.application.EDT
import privario.directshortcuts.utils.PreferenceUtils

/**
 * The app as the host starts it: the keystore stand-in goes in before EDT builds its encrypted
 * preferences. PreferenceUtils keeps the store of the first app of this JVM, so each new app
 * starts with it emptied.
 */
class TestEDT : EDT() {

    override fun onCreate() {
        FakeAndroidKeyStore.install()
        super.onCreate()
        val field = PreferenceUtils::class.java.getDeclaredField("preferences").apply { isAccessible = true }
        (field.get(null) as SharedPreferences).edit().clear().commit()
    }
}
