/*
 * Persists app flags, counters and configuration in the SharedPreferences supplied by
 * AppController, one key per value, and reads them back with fallbacks. Config objects are stored
 * as Gson JSON strings and parsed again on every read, so each getter returns a new object, and
 * edits to it are kept only after being passed to the matching setter. Counter setters take the
 * value last read and store the next one, wrapping to zero at a fixed limit. Writes use apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a set sees the new value.
 */
package privario.directshortcuts.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import timber.log.Timber
import privario.directshortcuts.base.AppController
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.models.CommonAppConfig

object PreferenceUtils {

    /**
     * Fetched once, when PreferenceUtils is first touched, so AppController must be able to supply
     * its preferences before any member here is used.
     */
    private val preferences: SharedPreferences = AppController.getSharedPreferences()

    /****************** For Terms Acceptance *****************/
    private const val PREF_IS_TNC_ACCEPTED = "IsTNCAccepted"
    /**
     * A missing key and a stored false both yield false, so a fresh install starts with the terms
     * not accepted.
     */
    fun getIsTNCAcceptedFromPref(): Boolean {
        val isTNCAccepted: Boolean
        if (preferences.contains(PREF_IS_TNC_ACCEPTED))
            isTNCAccepted = preferences.getBoolean(PREF_IS_TNC_ACCEPTED, false)
        else
            isTNCAccepted = false

        return isTNCAccepted
    }

    fun setIsTNCAcceptedToPref(isTNCAccepted: Boolean) {
        preferences.edit().putBoolean(PREF_IS_TNC_ACCEPTED, isTNCAccepted).apply()
    }

    /****************** For Preference Check Count (wraps after 10) *****************/
    private const val PREF_PREFERENCE_CHECK_COUNT = "PreferenceCheckCount"
    val preferenceCheckCountFromPref: Int
        get() {
            val preferenceCheckCount: Int
            // A missing key reads as 0.
            if (preferences.contains(PREF_PREFERENCE_CHECK_COUNT))
                preferenceCheckCount = preferences.getInt(PREF_PREFERENCE_CHECK_COUNT, 0)
            else
                preferenceCheckCount = 0

            return preferenceCheckCount
        }

    /**
     * Stores the successor of the passed value, not the value itself: 4 is saved as 5, and 10 is
     * saved as 0. A caller passing what it just read therefore cycles through 0 to 10. A value
     * above 10 is still only incremented, so 11 is saved as 12.
     */
    fun setPreferenceCheckCountToPref(preferenceCheckCount: Int) {
        Timber.tag("<><> PreferenceCheckCount ").e(preferenceCheckCount.toString())

        val editor = preferences.edit()
        if (preferenceCheckCount == 10)
            editor.putInt(PREF_PREFERENCE_CHECK_COUNT, 0)
        else
            editor.putInt(PREF_PREFERENCE_CHECK_COUNT, preferenceCheckCount + 1)

        editor.apply()
    }

    /****************** For Rate Us Count (wraps after 45) *****************/
    private const val PREF_RATE_US_COUNT = "RateUsCount"
    val rateUsCountFromPref: Int
        get() {
            val rateUsCount: Int
            if (preferences.contains(PREF_RATE_US_COUNT))
                rateUsCount = preferences.getInt(PREF_RATE_US_COUNT, 0)
            else
                rateUsCount = 0

            return rateUsCount
        }

    /**
     * Follows the same successor rule with a limit of 45: 44 is saved as 45, and 45 is saved as 0.
     * A caller feeding back the value it just read gets a 46-step cycle.
     */
    fun setRateUsCountToPref(rateUsCount: Int) {
        Timber.tag("<><> RateUsCount ").e(rateUsCount.toString())
        val editor = preferences.edit()

        if (rateUsCount == 45)
            editor.putInt(PREF_RATE_US_COUNT, 0)
        else
            editor.putInt(PREF_RATE_US_COUNT, rateUsCount + 1)

        editor.apply()
    }

    /****************** For App Config *****************/
    private const val PREF_APP_CONFIG = "AppConfig"
    /**
     * Returns null when the key is absent or holds an empty string. Malformed JSON makes Gson
     * throw, and that exception is not caught here.
     */
    fun getAppConfigFromPref(): AppConfig? {
        var appConfig: AppConfig? = null
        if (preferences.contains(PREF_APP_CONFIG)) {
            val strAppConfig = preferences.getString(PREF_APP_CONFIG, "")
            if (strAppConfig != null && !strAppConfig.isNullOrEmpty())
                appConfig = Gson().fromJson(strAppConfig, AppConfig::class.java)
        }

        return appConfig
    }

    fun setAppConfigToPref(appConfig: AppConfig) {
        // Overwrites the whole stored object, so fields dropped from the passed instance are lost
        // from storage.
        preferences.edit()
            .putString(PREF_APP_CONFIG, Gson().toJson(appConfig, AppConfig::class.java))
            .apply()
    }

    /**
     * Falls back to "AdMob" when no config is stored or its AdsNetworkType is null or empty, and
     * any other string is returned unchanged.
     */
    fun getAdsNetworkTypeFromPref(): String {
        var adsNetworkType = "AdMob"
        val appConfig = getAppConfigFromPref()
        if (appConfig != null && !appConfig.AdsNetworkType.isNullOrEmpty())
            adsNetworkType = appConfig.AdsNetworkType!!

        return adsNetworkType
    }

    fun getInterstitialAdCountFromPref(): Int {
        var interstitialAdCount = 3
        val appConfig = getAppConfigFromPref()
        // A stored value of 0 is treated as unset and replaced by 3, while negative values pass
        // through as stored.
        if (appConfig != null && appConfig.InterstitialAdCount != 0)
            interstitialAdCount = appConfig.InterstitialAdCount

        return interstitialAdCount
    }

    /****************** For AdMob Config for Ads *****************/
    private const val PREF_ADMOB_CONFIG = "AdMobConfig"
    /**
     * Follows the same absent-or-empty-to-null rule as the app config getter, applied to its own
     * key.
     */
    fun getAdMobConfigFromPref(): AdMobConfig? {
        var admobConfig: AdMobConfig? = null
        if (preferences.contains(PREF_ADMOB_CONFIG)) {
            val strAdmobConfig = preferences.getString(PREF_ADMOB_CONFIG, "")
            if (strAdmobConfig != null && !strAdmobConfig.isNullOrEmpty())
                admobConfig = Gson().fromJson(strAdmobConfig, AdMobConfig::class.java)
        }

        return admobConfig
    }

    fun setAdMobConfigToPref(adMobConfig: AdMobConfig) {
        preferences.edit()
            .putString(PREF_ADMOB_CONFIG, Gson().toJson(adMobConfig, AdMobConfig::class.java))
            .apply()
    }


    /****************** For APP Lovin Config for Ads *****************/
    private const val PREF_APPLOVIN_CONFIG = "AppLovinConfig"
    fun getAppLovinConfigFromPref(): AppLovinConfig? {
        var appLovinConfig: AppLovinConfig? = null
        if (preferences.contains(PREF_APPLOVIN_CONFIG)) {
            val strAppLovinConfig = preferences.getString(PREF_APPLOVIN_CONFIG, "")
            if (strAppLovinConfig != null && !strAppLovinConfig.isNullOrEmpty())
                appLovinConfig = Gson().fromJson(strAppLovinConfig, AppLovinConfig::class.java)
        }

        return appLovinConfig
    }

    fun setAppLovinConfigToPref(appLovinConfig: AppLovinConfig) {
        preferences.edit()
            .putString(PREF_APPLOVIN_CONFIG, Gson().toJson(appLovinConfig, AppLovinConfig::class.java))
            .apply()
    }

    /****************** For Common App Config *****************/
    private const val PREF_COMMON_APP_CONFIG = "CommonAppConfig"
    fun getCommonAppConfigFromPref(): CommonAppConfig? {
        var commonAppConfig: CommonAppConfig? = null
        if (preferences.contains(PREF_COMMON_APP_CONFIG)) {
            val strCommonAppConfig = preferences.getString(PREF_COMMON_APP_CONFIG, "")
            if (strCommonAppConfig != null && !strCommonAppConfig.isNullOrEmpty())
                commonAppConfig = Gson().fromJson(strCommonAppConfig, CommonAppConfig::class.java)
        }

        return commonAppConfig
    }

    fun setCommonAppConfigToPref(commonAppConfig: CommonAppConfig) {
        preferences.edit()
            .putString(PREF_COMMON_APP_CONFIG, Gson().toJson(commonAppConfig, CommonAppConfig::class.java))
            .apply()
    }

    /****************** For Premium Option *****************/
    private const val PREF_IS_PREMIUM = "IsPremium"
    fun getIsPremiumFromPref(): Boolean {
        var isPremium: Boolean = false
        // A missing key reads as false.
        if (preferences.contains(PREF_IS_PREMIUM))
            isPremium = preferences.getBoolean(PREF_IS_PREMIUM, false)

        return isPremium
    }

    fun setIsPremiumToPref(isPremium: Boolean) {
        preferences.edit().putBoolean(PREF_IS_PREMIUM, isPremium).apply()
    }

    private const val PREF_PURCHASE_JSON = "PurchaseJson"
    /**
     * Returns an empty string, never null, when the key is absent or holds an empty value.
     */
    fun getPurchaseJsonFromPref(): String {
        var purchaseJson = ""
        if (preferences.contains(PREF_PURCHASE_JSON)) {
            val json = preferences.getString(PREF_PURCHASE_JSON, "")
            if (!json.isNullOrEmpty())
                purchaseJson = json
        }

        return purchaseJson
    }

    fun setPurchaseJsonToPref(purchaseJson: String) {
        preferences.edit().putString(PREF_PURCHASE_JSON, purchaseJson).apply()
    }

    // Crypto configuration
    private const val PREF_CRYPTO_ALGORITHM = "CryptoAlgorithm"
    /**
     * Each crypto getter returns its hard-coded fallback when its key is absent or stored empty.
     * Stored strings are returned as they are, without any check against what a cipher provider
     * supports.
     */
    fun getCryptoAlgorithmFromPref(): String {
        var algorithm = "Blowfish"
        if (preferences.contains(PREF_CRYPTO_ALGORITHM)) {
            val _algorithm = preferences.getString(PREF_CRYPTO_ALGORITHM, "")
            if (!_algorithm.isNullOrEmpty())
                algorithm = _algorithm
        }

        return algorithm
    }

    fun setCryptoAlgorithmToPref(cryptoAlgorithm: String) {
        preferences.edit().putString(PREF_CRYPTO_ALGORITHM, cryptoAlgorithm).apply()
    }

    private const val PREF_CRYPTO_MODE = "CryptoMode"
    fun getCryptoModeFromPref(): String {
        var mode = "CBC"
        if (preferences.contains(PREF_CRYPTO_MODE)) {
            val _mode = preferences.getString(PREF_CRYPTO_MODE, "")
            if (!_mode.isNullOrEmpty())
                mode = _mode
        }

        return mode
    }

    fun setCryptoModeToPref(cryptoMode: String) {
        preferences.edit().putString(PREF_CRYPTO_MODE, cryptoMode).apply()
    }

    private const val PREF_CRYPTO_PADDING = "CryptoPadding"
    fun getCryptoPaddingFromPref(): String {
        var padding = "PKCS5Padding"
        if (preferences.contains(PREF_CRYPTO_PADDING)) {
            val _padding = preferences.getString(PREF_CRYPTO_PADDING, "")
            if (!_padding.isNullOrEmpty())
                padding = _padding
        }

        return padding
    }

    fun setCryptoPaddingToPref(cryptoPadding: String) {
        preferences.edit().putString(PREF_CRYPTO_PADDING, cryptoPadding).apply()
    }

    private const val PREF_CRYPTO_IV = "CryptoIV"
    /**
     * Follows the same fallback rule as the other crypto getters, returning the fixed string below
     * unless a non-empty value has been stored.
     */
    fun getCryptoIVFromPref(): String {
        var iv = "!a3edr45"
        if (preferences.contains(PREF_CRYPTO_IV)) {
            val _iv = preferences.getString(PREF_CRYPTO_IV, "")
            if (!_iv.isNullOrEmpty())
                iv = _iv
        }

        return iv
    }

    /**
     * Accepts any string, including an empty one, which the getter then maps back to its fallback.
     */
    fun setCryptoIVToPref(cryptoIV: String) {
        preferences.edit().putString(PREF_CRYPTO_IV, cryptoIV).apply()
    }
}
