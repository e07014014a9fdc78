/*
 * Robolectric tests drive the older screens the way a user does: the intro with its check box and
 * network check, the algorithm picker that saves cipher settings to preferences, the encrypt and
 * decrypt result screens, and the privacy policy page. Each screen is built from the intent its
 * own launch factory returns, then clicked through Host, which moves the main looper clock on
 * after each click. Host also reads the latest toast and takes the next intent started from the
 * shadow application. The assertions check both what the screens show and what PreferenceUtils
 * stores.
 */
package privario.directshortcuts.activities

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privario.directshortcuts.R
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.view
import privario.directshortcuts.utils.PreferenceUtils

/** The older intro, algorithm, result and privacy policy screens. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /**
     * Loads the class named by the intent's component, so any factory intent can be built and set
     * up without naming the activity type; the cast is unchecked, and an intent with no component
     * fails on the !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun build(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun algorithmScreen() = build(SelectAlgorithmActivity.launchActivity(Host.app))

    @Test
    fun introNeedsTheCheckBoxAndTheNetwork() {
        val intro = build(Intent(Host.app, AppIntroActivity::class.java))
        val button = intro.view<TextView>(R.id.btnContinue)
        // The box starts unchecked, so the first click only raises the reminder toast.
        Host.click(button)
        assertEquals("Please confirm that you have read the important notes", Host.latestToast())

        val box = intro.view<View>(R.id.chkConfirmMessage)
        // The text colour follows the box: white while checked, grey while unchecked; the third
        // click leaves it checked for the rest of the test.
        Host.click(box)
        assertEquals(intro.getColor(R.color.md_white), button.currentTextColor)
        Host.click(box)
        assertEquals(intro.getColor(R.color.md_grey600), button.currentTextColor)
        Host.click(box)

        // Offline with the box checked, the click only toasts: acceptance is not stored and
        // nothing is started.
        Host.setOnline(false)
        Host.click(button)
        assertEquals("No internet connection", Host.latestToast())
        assertFalse(PreferenceUtils.getIsTNCAcceptedFromPref())
        assertNull(Host.nextStartedActivity())

        Host.setOnline(true)
        // Once online, the same click stores the acceptance, starts the main screen and finishes
        // the intro.
        Host.click(button)
        assertTrue(PreferenceUtils.getIsTNCAcceptedFromPref())
        assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()!!.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun algorithmScreenShowsAndSavesTheSettingsAndTheMainScreenFollows() {
        // The four cipher settings are stored before the main screen is built, and its info line
        // joins them with " | ".
        PreferenceUtils.setCryptoAlgorithmToPref("DES")
        PreferenceUtils.setCryptoModeToPref("ECB")
        PreferenceUtils.setCryptoPaddingToPref("NoPadding")
        PreferenceUtils.setCryptoIVToPref("12345678")
        val main = build(MainActivity.launchActivityWithClear(Host.app))
        val info = main.view<TextView>(R.id.tvCryptoInfo)
        assertEquals("DES | ECB | NoPadding | 12345678", info.text.toString())

        Host.click(info)
        // startNext waits for the started intent, checks its class and builds the screen from it.
        val screen = Host.startNext(SelectAlgorithmActivity::class.java)
        for (id in listOf(R.id.radioBtnDES, R.id.radioBtnECB, R.id.radioBtnNoPadding)) {
            assertTrue(screen.view<RadioButton>(id).isChecked)
        }
        assertEquals("12345678", screen.view<EditText>(R.id.etIV).text.toString())

        // After the three radio choices, a 16-character IV and Save, the picker finishes and the
        // main screen's info line, which was not rebuilt, shows the new values.
        for (id in listOf(R.id.radioBtnAES, R.id.radioBtnCBC, R.id.radioBtnPKCSPadding)) Host.click(screen.view(id))
        screen.view<EditText>(R.id.etIV).setText("0123456789abcdef")
        Host.click(screen.view(R.id.btnSave))
        assertTrue(screen.isFinishing)
        assertEquals("AES | CBC | PKCS5Padding | 0123456789abcdef", info.text.toString())
        assertEquals("AES", PreferenceUtils.getCryptoAlgorithmFromPref())

        // A fresh picker checks the browser icon, which opens the page as data of the started
        // intent, and the back arrow.
        val other = algorithmScreen()
        Host.click(other.view(R.id.ivOpenInBrowser))
        assertEquals("https://en.wikipedia.org/wiki/Initialization_vector", Host.nextStartedActivity()!!.dataString)
        Host.click(other.view(R.id.ivBack))
        assertTrue(other.isFinishing)
    }

    @Test
    fun ivMustBeGivenWithTheAlgorithmsLength() {
        val screen = algorithmScreen()
        val iv = screen.view<EditText>(R.id.etIV)
        // Each row picks an algorithm, types an IV and saves, then expects that error on the
        // field: AES wants 16 characters and Blowfish or DES 8, so Blowfish's 16-character value
        // fails as well.
        for ((algorithm, value, error) in listOf(
            Triple(R.id.radioBtnAES, "", "Enter an initialization vector"),
            Triple(R.id.radioBtnAES, "12345678", "The initialization vector must be 16 characters long"),
            Triple(R.id.radioBtnBlowfish, "0123456789abcdef", "The initialization vector must be 8 characters long"),
            Triple(R.id.radioBtnDES, "1234567", "The initialization vector must be 8 characters long"),
        )) {
            Host.click(screen.view(algorithm))
            iv.setText(value)
            Host.click(screen.view(R.id.btnSave))
            assertEquals(error, iv.error?.toString())
        }
        assertFalse(screen.isFinishing)
        assertEquals("Blowfish", PreferenceUtils.getCryptoAlgorithmFromPref())

        // DES is still selected from the last row, so an 8-character IV passes: the picker
        // finishes and DES is stored.
        iv.setText("12345678")
        Host.click(screen.view(R.id.btnSave))
        assertTrue(screen.isFinishing)
        assertEquals("DES", PreferenceUtils.getCryptoAlgorithmFromPref())
    }

    @Test
    fun resultScreensShowCopyShareAndClose() {
        for (intent in listOf(
            EncryptSuccessActivity.launchActivity(Host.app, "1234", "cipher text"),
            DecryptSuccessActivity.launchActivity(Host.app, "1234", "plain text"),
        )) {
            // The text extra is found as the single string extra whose value is not the password
            // "1234", so the extra keys need not be known; single fails unless exactly one
            // matches.
            val text = intent.getStringExtra(intent.extras!!.keySet().single { intent.getStringExtra(it) != "1234" })!!
            val screen = build(intent)
            assertEquals("1234", screen.view<TextView>(R.id.tvPassword).text.toString())
            assertEquals(text, screen.view<TextView>(R.id.tvContent).text.toString())

            // Both copy buttons replace the primary clip, so item 0 holds first the password, then
            // the text.
            val clipboard = screen.getSystemService(ClipboardManager::class.java)!!
            Host.click(screen.view(R.id.tvCopyPassword))
            assertEquals("1234", clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("Key copied to the clipboard", Host.latestToast())
            Host.click(screen.view(R.id.tvCopyText))
            assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("Text copied to the clipboard", Host.latestToast())

            // Share starts a chooser that wraps an intent carrying the shown text as EXTRA_TEXT.
            Host.click(screen.view(R.id.ivShare))
            val chooser = Host.nextStartedActivity()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

            Host.click(screen.view(R.id.ivClose))
            assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()!!.component!!.className)
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun aMissingExtraGoesToTheMainScreenAtOnce() {
        for (intent in listOf(
            EncryptSuccessActivity.launchActivity(Host.app, "1234", "text"),
            DecryptSuccessActivity.launchActivity(Host.app, "1234", "text"),
        )) {
            // Removes the extra holding the content "text" and keeps the password one; on creation
            // the screen then starts the main screen and finishes.
            intent.removeExtra(intent.extras!!.keySet().single { intent.getStringExtra(it) == "text" })
            val screen = build(intent)
            assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()!!.component!!.className)
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun privacyPolicyShowsThePageOpensItInTheBrowserAndGoesBack() {
        val screen = build(PrivacyPolicyActivity.launchActivity(Host.app))
        // The WebView shadow records the last URL loaded; the browser intent must carry that same
        // URL.
        val page = shadowOf(screen.view<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page.startsWith("https://"))
        Host.click(screen.view(R.id.ivOpenInBrowser))
        val browser = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(page, browser.dataString)
        Host.click(screen.view(R.id.ivBack))
        assertTrue(screen.isFinishing)
    }
}
