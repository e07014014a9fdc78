package privario.directshortcuts.api.ads

import android.app.Activity
import android.content.Context
import io.reactivex.Observable
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.PreferenceUtils

/**
 * The program's interstitials, from the network that the stored AppConfig names (AppLovin, else
 * AdMob), through AdsUtils.
 */
class AdsRepository(private val context: Context, @Suppress("UNUSED_PARAMETER") loggedInUserCache: LoggedInUserCache) {

    private val isAppLovin get() = PreferenceUtils.getAdsNetworkTypeFromPref() == "AppLovin"

    fun loadInterstitialAd() {
        if (!isAppLovin) AdsUtils.initInterstitialAdMob(context)
    }

    fun showInterstitialAd(mActivity: Activity) {
        if (isAppLovin) {
            AdsUtils.showInterstitialAppLovin()
            AdsUtils.initInterstitialAppLovin(mActivity)
        } else {
            AdsUtils.showInterstitialAdMob(context, mActivity)
        }
    }

    /**
     * Emits each time an interstitial closes.
     */
    fun getInterstitialAdState(): Observable<Unit> = AdsUtils.interstitialClosed.hide()
}
