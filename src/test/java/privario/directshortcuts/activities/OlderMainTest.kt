/*
 * Robolectric tests that drive the older MainActivity through the Host helpers and check its
 * toasts, dialogs and started intents. Preferences are set before the activity is built whenever
 * the behaviour under test depends on them. Screens started by main are built separately from the
 * intent Host captured, to check their content.
 */
package privario.directshortcuts.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privario.directshortcuts.R
import privario.directshortcuts.fragments.MainMenuBSFragment
import privario.directshortcuts.testing.Host
import privario.directshortcuts.testing.view
import privario.directshortcuts.ui.about.AboutAppActivity
import privario.directshortcuts.ui.home.password.EnterPINOrPasswordBottomSheet
import privario.directshortcuts.utils.PreferenceUtils
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The older main screen, its joins to the program's text, key and about screens, and its menu. */
@RunWith(RobolectricTestRunner::class)
class OlderMainTest {

    /**
     * The activity is built from its own clear-task intent, and setup runs it through create,
     * start and resume.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.launchActivityWithClear(Host.app)).setup().get()

    /** Done, then [key] in the key sheet. */
    private fun enterKey(main: MainActivity, key: String) = Host.enterKey(main, R.id.ivDone, key)


    @Test
    fun defaultsEncryptTheTextAndDecryptItBack() {
        val main = main()
        // The default label joins algorithm, mode, padding and IV with " | ".
        assertEquals("Blowfish | CBC | PKCS5Padding | !a3edr45", main.view<TextView>(R.id.tvCryptoInfo).text.toString())
        Host.enterText(main, R.id.ivText, "secret words")
        assertEquals("secret words", main.view<TextView>(R.id.tvContent).text.toString())

        enterKey(main, "pass word")
        val encrypted = Host.started()
        assertEquals(EncryptSuccessActivity::class.java.name, encrypted.component!!.className)
        val encScreen = Robolectric.buildActivity(EncryptSuccessActivity::class.java, encrypted).setup().get()
        assertEquals("pass word", encScreen.view<TextView>(R.id.tvPassword).text.toString())
        val cipherText = encScreen.view<TextView>(R.id.tvContent).text.toString()
        val cipher = Cipher.getInstance("Blowfish/CBC/PKCS5Padding")
        // The expected value is computed independently, using the raw key bytes as the key and the
        // IV string's bytes as the IV. The screen must therefore use no key derivation for this
        // default.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("pass word".toByteArray(), "Blowfish"), IvParameterSpec("!a3edr45".toByteArray()))
        assertEquals(Base64.getEncoder().encodeToString(cipher.doFinal("secret words".toByteArray())), cipherText.trim())

        // Decryption is checked by feeding the displayed cipher text back in with the same key.
        Host.click(main.view(R.id.radioBtnDecrypt))
        assertEquals("Decryption mode selected", Host.latestToast())
        Host.enterText(main, R.id.ivText, cipherText)
        enterKey(main, "pass word")
        val decrypted = Host.started()
        assertEquals(DecryptSuccessActivity::class.java.name, decrypted.component!!.className)
        val decScreen = Robolectric.buildActivity(DecryptSuccessActivity::class.java, decrypted).setup().get()
        assertEquals("secret words", decScreen.view<TextView>(R.id.tvContent).text.toString())

        Host.click(main.view(R.id.radioBtnEncrypt))
        assertEquals("Encryption mode selected", Host.latestToast())
    }

    @Test
    fun aKeyTheCipherRefusesShowsItsMessage() {
        // AES rejects a 2-byte key. The test compares the dialog with the message the JCE gives
        // for the same init, so the screen must show the cipher's own error text.
        PreferenceUtils.setCryptoAlgorithmToPref("AES")
        PreferenceUtils.setCryptoIVToPref("0123456789abcdef")
        val main = main()
        Host.enterText(main, R.id.ivText, "text")
        enterKey(main, "ab")
        // The test polls until an AlertDialog is showing instead of checking only once.
        Host.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val refusal = runCatching {
            Cipher.getInstance("AES/CBC/PKCS5Padding")
                .init(Cipher.ENCRYPT_MODE, SecretKeySpec("ab".toByteArray(), "AES"), IvParameterSpec("0123456789abcdef".toByteArray()))
        }.exceptionOrNull()!!
        assertEquals(refusal.message, Host.dialogMessage())
        assertNull(Host.nextStartedActivity())
    }

    @Test
    fun doneWithoutTextToastsAndBackTwiceLeaves() {
        val main = main()
        Host.click(main.view(R.id.ivDone))
        assertEquals("Enter a text to encrypt or decrypt", Host.latestToast())
        // An empty text must stop before any key sheet is added.
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<EnterPINOrPasswordBottomSheet>().isEmpty())

        // The first back press only warns; only the second one finishes the activity.
        main.onBackPressed()
        assertEquals("Press back again to exit", Host.latestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun menuSheetOpensEachEntry() {
        val main = main()
        fun choose(row: Int) {
            Host.click(main.view(R.id.ivMenu))
            // single() throws unless exactly one menu sheet is attached, so each earlier choice
            // must leave no sheet behind.
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<MainMenuBSFragment>().single()
            Host.click(sheet.requireDialog().findViewById(row)!!)
        }
        for ((row, target) in listOf(
            R.id.llBuyPremium to PurchaseActivity::class.java.name,
            R.id.llPrivacyPolicy to PrivacyPolicyActivity::class.java.name,
            R.id.llAbout to AboutAppActivity::class.java.name,
            R.id.llRateUs to "market://details?id=privario.directshortcuts",
            R.id.llMoreApps to "https://play.google.com/store/apps/developer",
        )) {
            choose(row)
            val intent = Host.nextStartedActivity()!!
            // The target is a class name for in-app screens and a URI prefix for store links, and
            // startsWith accepts either. The target is also the failure message.
            assertTrue(target, (intent.component?.className ?: intent.dataString!!).startsWith(target))
        }

        choose(R.id.llContactUs)
        assertEquals("contact@example.com", Host.dialogMessage())
        Host.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(Intent.ACTION_CHOOSER, Host.nextStartedActivity()!!.action)

        // When offline, buying premium shows the no-internet dialog and starts nothing.
        Host.setOnline(false)
        choose(R.id.llBuyPremium)
        assertEquals("No internet connection", Host.dialogMessage())
        assertNull(Host.nextStartedActivity())
    }

    @Test
    fun rateUsDialogOnTheFifthAndFortyFifthCount() {
        fun startAndWait(): Boolean {
            ShadowDialog.reset()
            main()
            // The main looper is advanced two seconds so that delayed posts run before the check
            // for a dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            return ShadowDialog.getLatestDialog()?.isShowing == true
        }
        // Starting from 3, one launch is expected to raise the count to 5 without a dialog, and
        // the next launch to show it.
        PreferenceUtils.setRateUsCountToPref(3)
        assertFalse(startAndWait())
        assertEquals(5, PreferenceUtils.rateUsCountFromPref)

        assertTrue(startAndWait())
        assertEquals("If you have a moment, please rate the app in the store.", Host.dialogMessage())
        Host.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        // The negative button leaves the count at 6.
        assertEquals(6, PreferenceUtils.rateUsCountFromPref)

        // Setting the count to 44 makes the next launch show the dialog and reset the count to 0.
        PreferenceUtils.setRateUsCountToPref(44)
        assertTrue(startAndWait())
        assertEquals(0, PreferenceUtils.rateUsCountFromPref)
    }
}
