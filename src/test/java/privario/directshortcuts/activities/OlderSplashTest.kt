/*
 * Robolectric tests run the older splash, whose start decides where the app goes. It reads stored
 * configs, or fetches them from a document store whose folder comes from the "firestore.dir"
 * system property, and after a check counter reaches ten it fetches them again. It then checks for
 * an update and opens the intro or the main screen, depending on whether the terms are accepted.
 * Offline or after a failed fetch it stays put with a toast, and billing purchases found at start
 * set or clear premium. The system property and BillingStore.current are shared across the JVM, so
 * tearDown puts both back after each test.
 */
package privario.directshortcuts.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privario.directshortcuts.R
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.PaidStore
import privario.directshortcuts.utils.PreferenceUtils
import privario.directshortcuts.ui.purchase.PurchaseActivity as Products

/** The older splash, started by its intent. */
@RunWith(RobolectricTestRunner::class)
class OlderSplashTest {

    /**
     * Read when the class is built, so tearDown can restore whatever useStore pointed the store
     * at.
     */
    private val storeDir = System.getProperty("firestore.dir")

    @After
    fun tearDown() {
        // System.setProperty refuses a null value, so restoring relies on the property being set
        // when the class is built.
        System.setProperty("firestore.dir", storeDir)
        // BillingStore.current is static; without this reset a PaidStore would still sell in the
        // next test.
        BillingStore.current = BillingStore.UNPAID
    }

    private fun start(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Host.app, SplashActivity::class.java)).setup().get()

    /** Waits for the next screen the app starts; its class name. */
    private fun nextScreen(): String {
        // Update intents carry only a store link, so the data string stands in when there is no
        // component; an intent with neither fails on the !!.
        val intent = Host.started()
        return intent.component?.className ?: intent.dataString!!
    }

    /**
     * Fails on the !! if no app config has been stored.
     */
    private fun network() = PreferenceUtils.getAppConfigFromPref()!!.AdsNetworkType

    @Test
    fun firstStartFetchesTheConfigsAndOpensTheOlderIntro() {
        // Empty preferences: the terms are not accepted, so the intro follows, after all three
        // configs are fetched and stored.
        val splash = start()
        assertEquals("Version: 1.0.0", splash.findViewById<TextView>(R.id.tvVersion)!!.text.toString())

        assertEquals(AppIntroActivity::class.java.name, nextScreen())
        assertEquals("AdMob", network())
        assertEquals("applovin-banner", PreferenceUtils.getAppLovinConfigFromPref()!!.BannerId)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedConfigsServeUntilTheTenthStartAndMissingOnesAreFetched() {
        // With the terms accepted the main screen follows rather than the intro.
        PreferenceUtils.setIsTNCAcceptedToPref(true)
        // the AppLovin config missing: fetched, though the count is not 10
        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AppLovin"))
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig())
        start()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("AdMob", network())
        assertEquals("applovin-banner", PreferenceUtils.getAppLovinConfigFromPref()!!.BannerId)

        // all stored, count 3: no fetch, count 4, the main screen after a second
        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AppLovin"))
        PreferenceUtils.setPreferenceCheckCountToPref(2)
        // Nanosecond wall clock: at least one second passes between the start and the main screen.
        val started = System.nanoTime()
        start()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue(System.nanoTime() - started >= 1_000_000_000L)
        assertEquals(4, PreferenceUtils.preferenceCheckCountFromPref)
        // The stored network type survives, so no fetch replaced it.
        assertEquals("AppLovin", network())

        // count 10: fetched through FirestoreViewModel, count back to 0
        PreferenceUtils.setPreferenceCheckCountToPref(9)
        start()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("AdMob", network())
        assertEquals(0, PreferenceUtils.preferenceCheckCountFromPref)
    }

    @Test
    fun updateCheckAfterTheFetch() {
        for (forcefully in listOf(true, false)) {
            // Each pass uses a new store whose AppConfig has VersionCode 99; a forced update opens
            // only the store page, while an optional one toasts and goes on to the intro.
            Host.useStore("""{"VersionCode":99,"IsForcefully":$forcefully}""")
            start()
            if (forcefully) {
                assertEquals("market://details?id=privario.directshortcuts", nextScreen())
                assertNull(Host.nextStartedActivity())
            } else {
                assertEquals(AppIntroActivity::class.java.name, nextScreen())
                assertEquals("A new version of the app is available", Host.latestToast())
            }
        }
    }

    @Test
    fun offlineToastsAndStays() {
        Host.setOnline(false)
        PreferenceUtils.setAppConfigToPref(AppConfig())
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig())
        PreferenceUtils.setAppLovinConfigToPref(AppLovinConfig())
        val splash = start()
        // A real sleep, since the splash waits about a second on the wall clock before it checks
        // the network; idling then runs what it posted.
        Thread.sleep(1_200)
        Host.idle()
        assertEquals("No internet connection", Host.latestToast())
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.progressBar)!!.visibility)
        assertNull(Host.nextStartedActivity())
    }

    @Test
    fun aFailedFetchToastsAndStays() {
        // With no argument the folder holds no AppConfig document, so the fetch fails and the
        // splash toasts and stays.
        Host.useStore()
        val splash = start()
        Host.waitUntil { Host.latestToast() == "Something went wrong" }
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.progressBar)!!.visibility)
        assertNull(Host.nextStartedActivity())
    }

    @Test
    fun purchasesAtStartSetOrClearPremium() {
        // The main one-time product is already owned but unacknowledged; the start marks premium,
        // stores the purchase JSON and acknowledges its "token-" plus product id.
        val store = PaidStore(mutableListOf(PaidStore.purchaseOf(Products.OneTimePurchaseProductIdMain)))
        BillingStore.current = store
        start()
        Host.waitUntil { PreferenceUtils.getIsPremiumFromPref() }
        assertEquals(store.owned[0].originalJson, PreferenceUtils.getPurchaseJsonFromPref())
        assertEquals(listOf("token-${Products.OneTimePurchaseProductIdMain}"), store.acknowledged)

        // With nothing owned, the next start clears premium and empties the stored purchase JSON.
        BillingStore.current = BillingStore.UNPAID
        start()
        Host.waitUntil { !PreferenceUtils.getIsPremiumFromPref() }
        assertEquals("", PreferenceUtils.getPurchaseJsonFromPref())
    }
}
