/*
 * Robolectric tests of SplashActivity: the version label, the config fetch into preferences, the
 * update check, the offline retry and restoring premium from billing at start. Host.useStore sets
 * what the store holds before a splash is built, and Host.startNext names the screen the splash
 * must go on to, the intro on a first run or home for a premium user who accepted the terms.
 * tearDown writes back the firestore.dir system property and resets BillingStore.current to
 * UNPAID, because both are process-wide and would otherwise carry over into later tests.
 */
package privario.directshortcuts.ui

import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import privario.directshortcuts.R
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.PaidStore
import privario.directshortcuts.ui.home.HomeActivity
import privario.directshortcuts.ui.intro.AppIntroActivity
import privario.directshortcuts.ui.purchase.PurchaseActivity
import privario.directshortcuts.ui.splash.SplashActivity
import privario.directshortcuts.utils.PreferenceUtils

/** The launcher's splash, sign-in, config fetch, update check, offline and purchases. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * JUnit creates a new test instance before each test method runs, so this captures the value
     * as it was before the test changed anything.
     */
    private val storeDir = System.getProperty("firestore.dir")

    @After
    fun tearDown() {
        System.setProperty("firestore.dir", storeDir)
        BillingStore.current = BillingStore.UNPAID
    }

    @Test
    fun firstRunSignsInFetchesConfigsAndOpensTheIntro() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The label reads "Version: " followed by 1.0.0.
        assertEquals("Version: 1.0.0", splash.findViewById<android.widget.TextView>(R.id.tvVersion)!!.text.toString())

        // The configs are checked only after the intro has started, by which point the splash must
        // have stored them.
        Host.startNext(AppIntroActivity::class.java)
        assertEquals("AdMob", PreferenceUtils.getAppConfigFromPref()!!.AdsNetworkType)
        assertTrue(PreferenceUtils.getAdMobConfigFromPref()!!.BannerId.isNotEmpty())
        assertTrue(splash.isFinishing)
        // A first run that succeeds must show no toast at all.
        assertNull(Host.latestToast())
    }

    @Test
    fun noConfigDocumentsShowTheErrorAndStay() {
        Host.useStore()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The fetch finishes asynchronously, so the test waits for any toast; after that the
        // spinner must be hidden, no screen started and no app config saved.
        Host.waitUntil { Host.latestToast() != null }
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBar)!!.visibility)
        assertNull(Host.nextStartedActivity())
        assertNull(PreferenceUtils.getAppConfigFromPref())
    }

    @Test
    fun updateCheck() {
        // a newer version that must be installed: the store page opens and the splash closes
        Host.useStore("""{"VersionCode":99,"IsForcefully":true}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // VersionCode 99 is treated as newer than the installed build and 1 as not newer, as the
        // three cases' assertions show; IsForcefully true makes the splash open the store page and
        // finish.
        Host.waitUntil { splash.isFinishing }
        assertEquals("A new version of the app is available", Host.latestToast())
        val store = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is a VIEW intent whose URI ends with this app's package as its id.
        assertTrue(store.data.toString().endsWith("id=privario.directshortcuts"))

        // a newer version that may wait: the toast, then the app goes on
        Host.useStore("""{"VersionCode":99,"IsForcefully":false}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // With IsForcefully false the same update toast appears, yet the splash still goes on to
        // the intro.
        Host.startNext(AppIntroActivity::class.java)

        // not newer: no toast
        ShadowToast.reset()
        Host.useStore("""{"VersionCode":1,"IsForcefully":true}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Host.startNext(AppIntroActivity::class.java)
        // ShadowToast.reset above cleared the two earlier update toasts, so null here means this
        // run showed none.
        assertNull(Host.latestToast())
    }

    @Test
    fun offlineShowsRetryUnlessPremium() {
        Host.setOnline(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.idle()
        // The offline message is found among all texts under the window's decor view, where the
        // Snackbar is shown, not among toasts.
        assertTrue(Host.texts(splash.window.decorView).contains("No internet connection"))
        assertNull(Host.nextStartedActivity())

        Host.setOnline(true)
        // Tapping the Snackbar's action after coming back online retries the start, which now
        // reaches the intro.
        Host.click(splash.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        Host.startNext(AppIntroActivity::class.java)

        Host.setOnline(false)
        PreferenceUtils.setIsPremiumToPref(true)
        PreferenceUtils.setIsTNCAcceptedToPref(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Premium together with accepted terms lets an offline start skip the retry and go
        // straight to home.
        Host.startNext(HomeActivity::class.java)
    }

    @Test
    fun purchasesAtStartSetOrClearPremium() {
        // This PaidStore already owns the main product, so the purchase query at start finds it.
        val store = PaidStore(mutableListOf(PaidStore.purchaseOf(PurchaseActivity.OneTimePurchaseProductIdMain)))
        BillingStore.current = store
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The stub BillingClient answers on later main-loop turns, so the test waits for the flag
        // instead of reading it at once.
        Host.waitUntil { PreferenceUtils.getIsPremiumFromPref() }
        assertEquals(store.owned[0].originalJson, PreferenceUtils.getPurchaseJsonFromPref())
        // The owned purchase is acknowledged once, with "token-" followed by the product id as its
        // token.
        assertEquals(listOf("token-${PurchaseActivity.OneTimePurchaseProductIdMain}"), store.acknowledged)

        // the other product alone does not make premium
        BillingStore.current = PaidStore(mutableListOf(PaidStore.purchaseOf(PurchaseActivity.OneTimePurchaseProductIdExtra)))
        // Premium is cleared first, so only the start-up check could set it again.
        PreferenceUtils.setIsPremiumToPref(false)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The intro is awaited before the flag is read, so the purchase check has had time to run.
        Host.startNext(AppIntroActivity::class.java)
        assertFalse(PreferenceUtils.getIsPremiumFromPref())

        // no purchases clear both
        BillingStore.current = BillingStore.UNPAID
        PreferenceUtils.setIsPremiumToPref(true)
        PreferenceUtils.setPurchaseJsonToPref("{}")
        // Premium and a stored JSON are set beforehand, so an empty purchase list from UNPAID must
        // actively clear the flag and reset the JSON to an empty string.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Host.waitUntil { !PreferenceUtils.getIsPremiumFromPref() }
        assertEquals("", PreferenceUtils.getPurchaseJsonFromPref())
    }
}
