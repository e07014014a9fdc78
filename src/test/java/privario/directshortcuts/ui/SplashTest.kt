package privario.directshortcuts.ui

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privario.directshortcuts.R
import privario.directshortcuts.testing.Host
import privario.directshortcuts.ui.intro.AppIntroActivity
import privario.directshortcuts.ui.splash.SplashActivity
import privario.directshortcuts.utils.PreferenceUtils
import java.nio.file.Files

/** Job 1 to 4: the launcher's splash, sign-in, config fetch, update check, offline and purchases. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val storeDir = System.getProperty("firestore.dir")

    @After
    fun tearDown() {
        System.setProperty("firestore.dir", storeDir)
    }

    @Test
    fun firstRunSignsInFetchesConfigsAndOpensTheIntro() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Version: 1.0.0", splash.findViewById<android.widget.TextView>(R.id.tvVersion)!!.text.toString())

        Host.startNext(AppIntroActivity::class.java)
        assertEquals("AdMob", PreferenceUtils.getAppConfigFromPref()!!.AdsNetworkType)
        assertTrue(PreferenceUtils.getAdMobConfigFromPref()!!.BannerId.isNotEmpty())
        assertTrue(splash.isFinishing)
        assertNull(Host.latestToast())
    }

    @Test
    fun noConfigDocumentsShowTheErrorAndStay() {
        System.setProperty("firestore.dir", Files.createTempDirectory("empty-store").toString())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        Host.waitUntil { Host.latestToast() != null }
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBar)!!.visibility)
        assertNull(Host.nextStartedActivity())
        assertNull(PreferenceUtils.getAppConfigFromPref())
    }
}
