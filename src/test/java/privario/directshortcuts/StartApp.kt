package privario.directshortcuts

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privario.directshortcuts.testing.Host
import privario.directshortcuts.ui.splash.SplashActivity

/**
 * The start example (README): starts the application and its launcher activity under Robolectric,
 * with the stand-ins of stubs/, follows the screens it opens and prints each one's texts. Run with
 * `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            print(activity)
            val intent = runCatching { Host.started(5_000) }.getOrNull()
            val next = intent?.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next) as Class<Activity>, intent).setup().get()
        }
        Host.latestToast()?.let { println("Toast: $it") }
    }

    private fun print(activity: Activity) {
        Host.idle()
        println("Screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        Host.texts(activity.window.decorView).forEach { println("  $it") }
    }
}
