/*
 * Robolectric tests drive the newer flow: the intro, the add/update text screen, the key bottom
 * sheet, the encrypt and decrypt output screens, and the interstitial that follows a result. Text
 * reaches the home screen through Host.enterText, which builds the add/update screen from the
 * started intent and hands its result back to home. runKeySheet types a key into the sheet and
 * returns the intent that was started, or null when none was. setUp stores an ads config with a
 * blank interstitial id, so no ad dialog intrudes except where a test sets one.
 */
package privario.directshortcuts.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privario.directshortcuts.R
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.view
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity
import privario.directshortcuts.ui.home.HomeActivity
import privario.directshortcuts.ui.intro.AppIntroActivity
import privario.directshortcuts.ui.output.EncryptionOutputActivity
import privario.directshortcuts.utils.PreferenceUtils

/** The intro, the text, encrypt and decrypt, through the program's screens. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() {
        PreferenceUtils.setAppConfigToPref(AppConfig(AdsNetworkType = "AdMob"))
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig(BannerId = "banner", InterstitialId = ""))
    }

    /**
     * Built with no intent, as the launcher would start it.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Encrypt or decrypt with [key] through the key sheet; the output screen's intent, or null. */
    private fun runKeySheet(home: HomeActivity, button: Int, key: String): Intent? {
        // Host.enterKey expects the sheet to be the only fragment on home.
        Host.enterKey(home, button, key)
        return Host.nextStartedActivity()
    }

    @Test
    fun introContinuesOnlineAndStaysOffline() {
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java).setup().get()
        // Offline, neither the continue button nor the link starts anything, and the terms stay
        // unaccepted.
        Host.setOnline(false)
        Host.click(intro.view(R.id.btnContinue))
        Host.click(intro.view(R.id.tvClickHere))
        assertEquals("No internet connection", Host.latestToast())
        assertNull(Host.nextStartedActivity())
        assertFalse(PreferenceUtils.getIsTNCAcceptedFromPref())

        Host.setOnline(true)
        // Online, the link starts an intent carrying the page as its data.
        Host.click(intro.view(R.id.tvClickHere))
        assertEquals("https://en.wikipedia.org/wiki/Advanced_Encryption_Standard", Host.nextStartedActivity()!!.dataString)
        Host.click(intro.view(R.id.btnContinue))
        assertTrue(PreferenceUtils.getIsTNCAcceptedFromPref())
        assertEquals(HomeActivity::class.java.name, Host.nextStartedActivity()!!.component!!.className)
        assertTrue(intro.isFinishing)

        // A second intro checks that the close icon finishes it.
        val closed = Robolectric.buildActivity(AppIntroActivity::class.java).setup().get()
        Host.click(closed.view(R.id.ivClose))
        assertTrue(closed.isFinishing)
    }

    @Test
    fun textIsAddedPastedEditedAndReturned() {
        val home = home()
        Host.enterText(home, R.id.ivAddText, "first text")
        assertEquals("first text", home.view<TextView>(R.id.tvTextContent).text.toString())

        // the add/update screen opens with the current text
        Host.click(home.view(R.id.ivAddText))
        // The request intent carries the current text, which the screen shows on opening.
        val screen = Robolectric.buildActivity(AddUpdateTextActivity::class.java, Host.nextStartedActivity()).setup().get()
        val field = screen.view<TextView>(R.id.etTextContent)
        assertEquals("first text", field.text.toString())

        // With an empty clipboard, paste only toasts; with " pasted " it replaces the field's text
        // with the trimmed "pasted".
        Host.click(screen.view(R.id.ivPaste))
        assertEquals("No text found in the clipboard", Host.latestToast())
        val clipboard = screen.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("t", " pasted "))
        Host.click(screen.view(R.id.ivPaste))
        assertEquals("pasted", field.text.toString())

        // The edit icon toggles the field: the first click disables it, the second enables it
        // again.
        Host.click(screen.view(R.id.ivEdit))
        assertFalse(field.isEnabled)
        Host.click(screen.view(R.id.ivEdit))
        assertTrue(field.isEnabled)

        field.text = ""
        // Idling runs the posted work that follows the text change, after which Save is disabled
        // for empty text.
        Host.idle()
        assertFalse(screen.view<View>(R.id.btnSave).isEnabled)
        // Closing finishes with RESULT_CANCELED, so home keeps its text.
        Host.click(screen.view(R.id.ivClose))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun encryptShowsKeyAndCipherTextThatCopyAndShareCarry() {
        val home = home()
        // Non-ASCII text checks that encryption round-trips every character.
        Host.enterText(home, R.id.ivAddText, "Grüße, 東京 ✓")
        val output = runKeySheet(home, R.id.btnEncrypt, "5309")!!
        val screen = Robolectric.buildActivity(EncryptionOutputActivity::class.java, output).setup().get()
        val cipherText = screen.view<TextView>(R.id.tvTextContent).text.toString()
        assertEquals("5309", screen.view<TextView>(R.id.tvPINPassword).text.toString())
        assertNotEquals("Grüße, 東京 ✓", cipherText)

        // copied cipher text pasted back on the text screen decrypts with the same key
        Host.click(screen.view(R.id.tvClickToCopy))
        // The copy puts the key into the clip as its second item.
        assertEquals("5309", screen.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(1).text.toString())
        // A null text makes enterText paste the clipboard; decrypting that with the same key gives
        // back the original text in the output extra.
        Host.enterText(home, R.id.ivAddText, null)
        assertEquals("Grüße, 東京 ✓", runKeySheet(home, R.id.btnDecrypt, "5309")!!.getStringExtra("INTENT_EXTRA_TEXT_CONTENT"))

        Host.click(screen.view(R.id.ivShare))
        val chooser = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text carries the cipher text, possibly among other words.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(cipherText))

        Host.click(screen.view(R.id.ivClose))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun decryptGivesBackTheTextOnlyWithTheRightKey() {
        // The static encrypt makes cipher text without the screens; the key holds a space.
        val cipherText = HomeActivity.encrypt("the original", "pass word")
        val home = home()
        Host.enterText(home, R.id.ivAddText, cipherText)
        val output = runKeySheet(home, R.id.btnDecrypt, "pass word")!!
        assertEquals("the original", output.getStringExtra("INTENT_EXTRA_TEXT_CONTENT"))

        // a wrong key, and a text that is no cipher text: an error, no result
        for ((text, key) in listOf(cipherText to "wrong", "just some words" to "pass word")) {
            Host.enterText(home, R.id.ivAddText, text)
            assertNull(runKeySheet(home, R.id.btnDecrypt, key))
            assertEquals("Invalid key or password", Host.dialogMessage())
            // Dismissed so that each row's dialog is checked on its own.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun keySheetRefusesAnEmptyKeyAndOffline() {
        val home = home()
        // With no text, Encrypt only toasts and opens no sheet.
        Host.click(home.view(R.id.btnEncrypt))
        assertEquals("Enter a text to encrypt or decrypt", Host.latestToast())
        assertTrue(home.supportFragmentManager.fragments.isEmpty())

        Host.enterText(home, R.id.ivAddText, "text")
        // An empty key starts nothing; the sheet stays and shows the error on its input layout.
        assertNull(runKeySheet(home, R.id.btnEncrypt, ""))
        val sheet = home.supportFragmentManager.fragments.single() as DialogFragment
        assertEquals("Enter a PIN or password", sheet.requireView().findViewById<TextInputLayout>(R.id.tilEnterPINPassword)!!.error)

        val field = sheet.requireView().findViewById<TextView>(R.id.etEnterPINPassword)!!
        // The type toggle turns the key field into a numeric password field.
        Host.click(sheet.requireView().findViewById(R.id.ivPasswordType)!!)
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, field.inputType)

        // Offline, even a valid key starts nothing and only toasts.
        Host.setOnline(false)
        field.text = "1234"
        Host.click(sheet.requireView().findViewById(R.id.btnContinue)!!)
        assertEquals("No internet connection", Host.latestToast())
        assertNull(Host.nextStartedActivity())
    }

    @Test
    fun interstitialShowsAfterAResultButNotForPremium() {
        // A non-blank interstitial id lets an ad dialog follow the encrypt result.
        PreferenceUtils.setAdMobConfigToPref(AdMobConfig(InterstitialId = "admob-interstitial"))
        val home = home()
        Host.enterText(home, R.id.ivAddText, "text")
        runKeySheet(home, R.id.btnEncrypt, "1234")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Clears the recorded dialogs so that only the premium run's dialogs are checked.
        ShadowDialog.reset()
        PreferenceUtils.setIsPremiumToPref(true)
        val premium = home()
        Host.enterText(premium, R.id.ivAddText, "text")
        runKeySheet(premium, R.id.btnEncrypt, "1234")
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
