/*
 * The ad helpers keep interstitials in process-wide fields, so a load started from one activity
 * can be shown from another. Ad unit ids come from the configs stored in PreferenceUtils, and
 * canLoad gates every load on non-premium status and a non-empty id. interstitialClosed is a
 * PublishSubject with no replay, so only subscribers already listening when an ad closes receive
 * the event. Banners are created by the caller's screen and passed back in for pause, resume and
 * destroy.
 */
package privario.directshortcuts.utils

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Banners and interstitials of both ad networks, with the ids of the stored configs. Premium users
 * and empty ids get no ad loaded.
 */
object AdsUtils {

    private var interstitialAdMob: InterstitialAd? = null
    private var interstitialAppLovin: MaxInterstitialAd? = null

    /**
     * Emits each time an interstitial is closed, or fails to show.
     */
    val interstitialClosed: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Returns false for premium users or for a null or empty id. For example, canLoad("") is
     * false, so a missing config never triggers a request.
     */
    private fun canLoad(adUnitId: String?) = !PreferenceUtils.getIsPremiumFromPref() && !adUnitId.isNullOrEmpty()

    //-- AppLovin --//
    fun initLoadBannerAppLovin(activity: Activity): MaxAdView {
        // The banner view is still created when the id is empty, so the caller can add it to the
        // layout either way. It just never loads.
        val bannerId = PreferenceUtils.getAppLovinConfigFromPref()?.BannerId ?: ""
        val maxAdView = MaxAdView(bannerId, activity)
        if (canLoad(bannerId)) maxAdView.loadAd()
        return maxAdView
    }

    fun initInterstitialAppLovin(activity: Activity) {
        val interstitialId = PreferenceUtils.getAppLovinConfigFromPref()?.InterstitialId ?: ""
        if (!canLoad(interstitialId)) return
        // The listener is set before loadAd so that no load or display callback is missed.
        interstitialAppLovin = MaxInterstitialAd(interstitialId, activity).apply {
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                // Both hiding and display failure emit, so code waiting for the ad to end
                // continues in either case.
                override fun onAdHidden(ad: MaxAd) { interstitialClosed.onNext(Unit) }
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Timber.tag("<><><>").e("Interstitial_AdLoadFailed " + error.message)
                }
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { interstitialClosed.onNext(Unit) }
            })
            loadAd()
        }
    }

    fun showInterstitialAppLovin() {
        // This does nothing before a successful init. If the ad is still loading, isReady is false
        // and nothing is shown or emitted.
        val interstitial = interstitialAppLovin ?: return
        if (!PreferenceUtils.getIsPremiumFromPref() && interstitial.isReady) interstitial.showAd()
    }

    fun pauseBannerAppLovin(maxAdView: MaxAdView?) {
        maxAdView?.stopAutoRefresh()
    }

    fun resumeBannerAppLovin(maxAdView: MaxAdView?) {
        maxAdView?.startAutoRefresh()
    }

    fun destroyBannerAppLovin(maxAdView: MaxAdView?) {
        maxAdView?.destroy()
    }

    //-- AdMob --//
    fun initBannerAdMob(context: Context, adView: AdView?) {
        adView?.setAdSize(AdSize.BANNER)
        // With no stored config the id is empty, and loadBannerAdMob then skips the request.
        adView?.adUnitId = PreferenceUtils.getAdMobConfigFromPref()?.BannerId ?: ""
    }

    fun loadBannerAdMob(adView: AdView?) {
        if (adView != null && canLoad(adView.adUnitId)) adView.loadAd(AdRequest.Builder().build())
    }

    fun initInterstitialAdMob(context: Context) {
        val interstitialId = PreferenceUtils.getAdMobConfigFromPref()?.InterstitialId ?: ""
        if (!canLoad(interstitialId)) return
        // Loading is asynchronous: interstitialAdMob is only set in onAdLoaded, so a show right
        // after this call still finds null.
        InterstitialAd.load(context, interstitialId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAdMob = interstitialAd
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitialAdMob = null
                Timber.tag("<><><>").e("Interstitial_AdFailedToLoad " + adError.message)
            }
        })
    }

    /**
     * Shows the loaded interstitial once; with none loaded, loads one for the next call.
     */
    fun showInterstitialAdMob(context: Context, activity: Activity) {
        // For example, the first call finds nothing and starts a load. A later call shows the
        // loaded ad and clears the field, and the call after that starts a new load again.
        val interstitial = interstitialAdMob
        if (interstitial == null) {
            initInterstitialAdMob(context)
            return
        }
        // The field is cleared before the premium check and before showing, so each loaded ad is
        // shown at most once, and a premium user's ad is discarded.
        interstitialAdMob = null
        if (PreferenceUtils.getIsPremiumFromPref()) return
        // The callback is attached before show so that both dismissal and show failure reach
        // interstitialClosed.
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { interstitialClosed.onNext(Unit) }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) { interstitialClosed.onNext(Unit) }
        }
        interstitial.show(activity)
    }

    fun pauseBannerAdMob(adView: AdView?) {
        adView?.pause()
    }

    fun resumeBannerAdMob(adView: AdView?) {
        adView?.resume()
    }

    fun destroyBannerAdMob(adView: AdView?) {
        adView?.destroy()
    }
}
