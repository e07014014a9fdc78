/*
 * Pass-through facade over LocalPreferences: it stores nothing itself, so every read goes back to
 * the preferences and every write lands there at once.
 */
package privario.directshortcuts.api.authentication

import privario.directshortcuts.base.preference.LocalPreferences
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig

/**
 * The signed-in user's state as the screens read it: premium, terms, purchase and the stored
 * configs, all kept in [LocalPreferences].
 */
class LoggedInUserCache(private val localPrefs: LocalPreferences) {

    var isPremiumLocalPref: Boolean
        get() = localPrefs.isPremium
        set(value) { localPrefs.isPremium = value }

    var isTNCAcceptedLocalPref: Boolean
        get() = localPrefs.isTNCAccepted
        set(value) { localPrefs.isTNCAccepted = value }

    var purchaseJsonLocalPref: String
        get() = localPrefs.purchaseJson
        set(value) { localPrefs.purchaseJson = value }

    val appConfig: AppConfig? get() = localPrefs.appConfig

    fun getAdMobConfig(): AdMobConfig? = localPrefs.adMobConfig

    fun getAppLovinConfig(): AppLovinConfig? = localPrefs.appLovinConfig

    /**
     * Writes all three configs, but a null argument leaves that stored config as it was, because
     * LocalPreferences ignores null writes; a fetch missing one document thus keeps the earlier
     * copy of it.
     */
    fun saveConfigs(appConfig: AppConfig?, adMobConfig: AdMobConfig?, appLovinConfig: AppLovinConfig?) {
        localPrefs.appConfig = appConfig
        localPrefs.adMobConfig = adMobConfig
        localPrefs.appLovinConfig = appLovinConfig
    }
}
