package privario.directshortcuts.testing

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.nio.file.Files
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import privario.directshortcuts.R
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity
import privario.directshortcuts.ui.home.password.EnterPINOrPasswordBottomSheet
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Helpers for driving the app under Robolectric the way a user does. */
object Host {

    val app: TestEDT get() = RuntimeEnvironment.getApplication() as TestEDT

    /** Runs the main looper until [done] holds, letting background work (Rx io, store tasks) finish. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the next activity the app starts; its intent. */
    fun started(timeoutMs: Long = 10_000): Intent {
        var intent: Intent? = null
        waitUntil(timeoutMs) { nextStartedActivity().also { intent = it } != null }
        return intent!!
    }

    /** Waits for the next activity the app starts and brings it up. */
    fun <T : Activity> startNext(type: Class<T>): T {
        val intent = started()
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The shown texts of a view tree, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A click; the app drops clicks on a view for half a second after one, so the clock moves on past that. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Taps [addIcon] of [screen], types [text] (null: pastes) into the add/update screen, saves, and hands its result back. */
    fun enterText(screen: Activity, addIcon: Int, text: String?) {
        click(screen.view(addIcon))
        val request = nextStartedActivity()!!
        val addUpdate = Robolectric.buildActivity(AddUpdateTextActivity::class.java, request).setup().get()
        if (text == null) click(addUpdate.view(R.id.ivPaste)) else addUpdate.view<TextView>(R.id.etTextContent).text = text
        click(addUpdate.view(R.id.btnSave))
        shadowOf(screen).receiveResult(request, shadowOf(addUpdate).resultCode, shadowOf(addUpdate).resultIntent)
    }

    /** Taps [button] of [screen], enters [key] in the key sheet it opens and taps continue. */
    fun enterKey(screen: AppCompatActivity, button: Int, key: String) {
        click(screen.view(button))
        val sheet = screen.supportFragmentManager.fragments.single() as EnterPINOrPasswordBottomSheet
        sheet.requireView().findViewById<TextView>(R.id.etEnterPINPassword)!!.text = key
        click(sheet.requireView().findViewById(R.id.btnContinue)!!)
    }

    /** Points the document store at a new folder, holding an EDT AppConfig of [appConfigJson] if given. */
    fun useStore(appConfigJson: String? = null) {
        val dir = Files.createTempDirectory("store")
        if (appConfigJson != null) {
            Files.createDirectories(dir.resolve("EDT"))
            Files.writeString(dir.resolve("EDT/AppConfig.json"), appConfigJson)
        }
        System.setProperty("firestore.dir", dir.toString())
    }

    /** The message of the latest dialog. */
    fun dialogMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
}

fun <T : View> Activity.view(id: Int): T = findViewById(id)!!
