/*
 * Sets up process-wide state when the application starts. It stores the application context, opens
 * encrypted shared preferences, turns on crash reporting, initializes two ad SDKs and forces the
 * light theme. The companion object keeps the context and the preferences for the rest of the app.
 * getSharedPreferences builds the preferences on demand, which only works once onCreate has stored
 * mAppContext.
 */
package privario.directshortcuts.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class AppController : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must come before initSharedPreferences, which reads mAppContext; reading a lateinit
        // field before assignment throws.
        mAppContext = this

        initSharedPreferences()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Mobile Ads
        try {
            MobileAds.initialize(this) { initializationStatus ->
                initializationStatus.adapterStatusMap.entries.size
            }
            val requestConfiguration =
                    RequestConfiguration.Builder()
                        .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // Mobile Ads

        // Applovin
        try {
            AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX)
            AppLovinSdk.getInstance(this).initializeSdk { }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // Applovin

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    companion object {
        private lateinit var mAppContext: Context

        private lateinit var preferences: SharedPreferences

        /**
         * Builds an AES256-GCM master key under the default alias, then opens the encrypted
         * "MySharedPreferences" file. Key names are encrypted with SIV so the same name always
         * maps to the same stored entry, and values use GCM.
         */
        private fun initSharedPreferences(): SharedPreferences {
            // Create or retrieve the master key for encryption/decryption
            val masterKeyAlias = MasterKey.Builder(mAppContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            preferences =  EncryptedSharedPreferences.create(
                mAppContext,
                "MySharedPreferences",
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            return preferences
        }

        fun getSharedPreferences(): SharedPreferences {
            // This is a fallback for callers that run before onCreate's call; it still needs
            // mAppContext to be set.
            return if (!::preferences.isInitialized)
                initSharedPreferences()
            else
                preferences
        }
    }
}
