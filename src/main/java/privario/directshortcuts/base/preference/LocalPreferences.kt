/*
 * Exposes PreferenceUtils' static getters and setters as properties, so the store can be injected
 * and handed to LoggedInUserCache; no value is cached here, so each read calls PreferenceUtils
 * again.
 */
package privario.directshortcuts.base.preference

import android.content.Context
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.utils.PreferenceUtils

/**
 * The program's view of the one preference store: every value is the one that PreferenceUtils
 * keeps, under the same key, in AppController's encrypted preferences.
 */
class LocalPreferences(@Suppress("UNUSED_PARAMETER") context: Context) {

    var isPremium: Boolean
        get() = PreferenceUtils.getIsPremiumFromPref()
        set(value) = PreferenceUtils.setIsPremiumToPref(value)

    var isTNCAccepted: Boolean
        get() = PreferenceUtils.getIsTNCAcceptedFromPref()
        set(value) = PreferenceUtils.setIsTNCAcceptedToPref(value)

    var purchaseJson: String
        get() = PreferenceUtils.getPurchaseJsonFromPref()
        set(value) = PreferenceUtils.setPurchaseJsonToPref(value)

    /**
     * Setting null does nothing: let runs only for a non-null value and ?: Unit covers null, so a
     * stored config can be replaced but never cleared through this property.
     */
    var appConfig: AppConfig?
        get() = PreferenceUtils.getAppConfigFromPref()
        set(value) = value?.let { PreferenceUtils.setAppConfigToPref(it) } ?: Unit

    /**
     * Same null rule as appConfig.
     */
    var adMobConfig: AdMobConfig?
        get() = PreferenceUtils.getAdMobConfigFromPref()
        set(value) = value?.let { PreferenceUtils.setAdMobConfigToPref(it) } ?: Unit

    var appLovinConfig: AppLovinConfig?
        get() = PreferenceUtils.getAppLovinConfigFromPref()
        set(value) = value?.let { PreferenceUtils.setAppLovinConfigToPref(it) } ?: Unit
}
