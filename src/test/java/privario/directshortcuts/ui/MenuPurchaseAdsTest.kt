/*
 * Robolectric tests of the home screen's menu sheet, the purchase screen and the banner ads.
 * Before each test, setUp stores an app config that picks AdMob, plus AdMob and AppLovin configs
 * with fixed banner and interstitial ids. Tests that need another network or empty ids overwrite
 * those preferences and then build a fresh HomeActivity. Billing answers come from
 * BillingStore.current: the purchase test swaps it for a PaidStore, and tearDown puts UNPAID back.
 * The menu helper opens the sheet through the menu icon, taps one row and returns the next started
 * intent, which later steps pass to Robolectric to build the target screen.
 */
package privario.directshortcuts.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.applovin.mediation.ads.MaxAdView
import com.android.billingclient.api.BillingStore
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privario.directshortcuts.R
import privario.directshortcuts.activities.PurchaseActivity
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.PaidStore
import privario.directshortcuts.testing.view
import privario.directshortcuts.ui.about.AboutAppActivity
import privario.directshortcuts.ui.home.HomeActivity
import privario.directshortcuts.ui.policy.PrivacyPolicyActivity
import privario.directshortcuts.utils.PreferenceUtils

/** The home menu, the purchase screen and the ads. */
@RunWith(RobolectricTestRunner::class)
class MenuPurchaseAdsTest {

    @Before
    fun setUp() {
        // AdsNetworkType decides which network's view the banner container gets; the banner test
        // changes it to AppLovin partway through and builds a new home screen.
        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AdMob"))
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig(BannerId = "admob-banner", InterstitialId = "admob-interstitial"))
        PreferenceUtils.setAppLovinConfigToPref(AppLovinConfig(BannerId = "applovin-banner", InterstitialId = "applovin-interstitial"))
    }

    @After
    fun tearDown() {
        // BillingStore.current is a static field, so a PaidStore plugged in by one test would
        // otherwise remain in place for later tests in the same JVM.
        BillingStore.current = BillingStore.UNPAID
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out when
     * returned; each call builds a new instance, which is why tests change preferences first and
     * call home() again afterwards.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Opens the menu and taps [row]; the intent that starts, if any. */
    private fun menu(home: HomeActivity, row: Int): Intent? {
        Host.click(home.view(R.id.ivMenu))
        // The sheet is taken to be the last fragment added to the activity, so this depends on the
        // menu sheet being added after any other fragment.
        val sheet = home.supportFragmentManager.fragments.last() as DialogFragment
        Host.click(sheet.requireView().findViewById(row)!!)
        // Tapping a row must also dismiss the sheet: either its removal is under way or it is
        // already detached, which lets the next menu call open it again.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        return Host.nextStartedActivity()
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val home = home()
        // Each row is reached through its own menu call, because every tap closes the sheet.
        assertEquals(PurchaseActivity::class.java.name, menu(home, R.id.llRemoveAds)!!.component!!.className)
        // More apps and rate us hand over store URIs: the first must point at a developer page,
        // the second must end with this app's package as the details id.
        assertTrue(menu(home, R.id.llMoreApps)!!.dataString!!.contains("developer?id="))
        assertTrue(menu(home, R.id.llRateUs)!!.dataString!!.endsWith("details?id=privario.directshortcuts"))

        // The intent returned by the menu row is given to buildActivity, so AboutAppActivity
        // starts with exactly what the row sent.
        val about = Robolectric.buildActivity(AboutAppActivity::class.java, menu(home, R.id.llAboutApp)).setup().get()
        Host.click(about.view(R.id.tvClickHere))
        assertEquals("https://en.wikipedia.org/wiki/Advanced_Encryption_Standard", Host.nextStartedActivity()!!.dataString)
        // Offline, the same link must produce the no-connection toast; online is restored right
        // after so the remaining rows run connected.
        Host.setOnline(false)
        Host.click(about.view(R.id.tvClickHere))
        assertEquals("No internet connection", Host.latestToast())
        Host.setOnline(true)

        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, menu(home, R.id.llPrivacyPolicy)).setup().get()
        // Robolectric's WebView shadow records the last loaded URL, and that page is what the
        // open-in-browser button must hand on.
        val url = shadowOf(policy.view<WebView>(R.id.webView)).lastLoadedUrl
        Host.click(policy.view(R.id.ivOpenInBrowser))
        assertEquals(url, Host.nextStartedActivity()!!.dataString)
        Host.click(policy.view(R.id.ivBack))
        assertTrue(policy.isFinishing)

        menu(home, R.id.llContactUs)
        // The contact row shows an AlertDialog rather than starting a screen; its positive button
        // starts a chooser whose wrapped EXTRA_INTENT must carry ACTION_SENDTO.
        val mail = ShadowDialog.getLatestDialog() as AlertDialog
        Host.click(mail.getButton(AlertDialog.BUTTON_POSITIVE))
        val chooser = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_SENDTO, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun premiumHidesRemoveAdsUpgradeAndBanner() {
        // Premium is stored before home() builds the screen, so the remove-ads row, the upgrade
        // icon and the banner container must all be GONE from the start.
        PreferenceUtils.setIsPremiumToPref(true)
        val home = home()
        Host.click(home.view(R.id.ivMenu))
        val sheet = home.supportFragmentManager.fragments.last() as DialogFragment
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.llRemoveAds)!!.visibility)
        assertEquals(View.GONE, home.view<View>(R.id.ivUpgrade).visibility)
        assertEquals(View.GONE, home.view<View>(R.id.llBannerAd).visibility)
    }

    @Test
    fun bannersComeFromTheConfiguredNetworkWithTheStoredIds() {
        // The banner view is the first child of llBannerAd; its class, AdMob's AdView or
        // AppLovin's MaxAdView, shows which network was picked.
        val adMob = home().view<LinearLayout>(R.id.llBannerAd).getChildAt(0) as AdView
        // Pending work is run before reading, so a loaded banner is expected to hold exactly one
        // child view.
        Host.idle()
        assertEquals("admob-banner", adMob.adUnitId)
        assertEquals(1, adMob.childCount)

        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AppLovin"))
        val appLovin = home().view<LinearLayout>(R.id.llBannerAd).getChildAt(0) as MaxAdView
        Host.idle()
        assertEquals("applovin-banner", appLovin.adUnitId)
        assertEquals(1, appLovin.childCount)

        // an empty banner id loads nothing
        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AdMob"))
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig())
        val none = home().view<LinearLayout>(R.id.llBannerAd).getChildAt(0) as AdView
        Host.idle()
        // The AdView is still added for an empty id, but it must stay without any child view.
        assertEquals(0, none.childCount)
    }

    @Test
    fun purchaseShowsPricesAndAPaidPurchaseMakesPremium() {
        // With a PaidStore as BillingStore.current, the stub BillingClient answers the price query
        // and the purchase flow from it.
        val store = PaidStore()
        BillingStore.current = store
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        Host.idle()
        // 1.99 is the price the PaidStore lists for the product this screen offers.
        assertEquals("1.99", screen.view<TextView>(R.id.tvPurchasePrice).text.toString())

        Host.click(screen.view(R.id.btnBuyPremium))
        assertTrue(PreferenceUtils.getIsPremiumFromPref())
        assertEquals(store.owned.single().originalJson, PreferenceUtils.getPurchaseJsonFromPref())
        // Exactly one acknowledgement is expected: the token is "token-" followed by the bought
        // product id, in_app_purchase_one_time_1.
        assertEquals(listOf("token-in_app_purchase_one_time_1"), store.acknowledged)
        assertEquals("Purchase successful: ads are removed", Host.dialogMessage())
        // A home screen built after the purchase already hides its banner, so premium is read back
        // from preferences.
        assertEquals(View.GONE, home().view<View>(R.id.llBannerAd).visibility)
        Host.click(screen.view(R.id.ivBack))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unpaidStoreCompletesNoPurchase() {
        // No store is plugged in, so BillingStore.current stays UNPAID, which lists nothing on
        // sale and answers any purchase flow with ITEM_UNAVAILABLE.
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        Host.idle()
        Host.click(screen.view(R.id.btnBuyPremium))
        assertFalse(PreferenceUtils.getIsPremiumFromPref())
        // A purchase that cannot go through must not set premium and must show no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog())

        Host.setOnline(false)
        // Offline, the buy button must report the missing connection as a toast.
        Host.click(screen.view(R.id.btnBuyPremium))
        assertEquals("No internet connection", Host.latestToast())
    }
}
