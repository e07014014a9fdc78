/*
 * Extension helpers for activities, fragments and contexts, exposed to Java callers under the
 * class name ActivityExtension. The Context and Fragment functions pass straight on to
 * isNetworkAvailable, showToast and noInternetConnectionSnackBar in this package. The Fragment
 * versions go through requireContext, so they throw IllegalStateException when the fragment is not
 * attached. Each start function calls overridePendingTransition right after startActivity, because
 * the transition override only applies to the activity start that comes just before it.
 */
@file:JvmName("ActivityExtension")

package privario.directshortcuts.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import privario.directshortcuts.R

fun Context.isConnectedToInternet(): Boolean = isNetworkAvailable()

fun Fragment.isConnectedToInternet(): Boolean = requireContext().isConnectedToInternet()

fun Fragment.showToast(message: String) = requireContext().showToast(message)

fun Context.showNoInternetSnackBar(mView: View, showAction: Boolean = false, onActionClick: () -> Unit = {}) =
    noInternetConnectionSnackBar(mView, showAction, onActionClick)

/**
 * Lays the content out full screen with the status and navigation bars hidden; a swipe shows them
 * for a while.
 */
fun Activity.hideSystemUI() {
    // Passing false lets the content draw under the system bars instead of being inset by them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        // The hidden bars reappear on a swipe and hide again on their own, without restoring the
        // non-fullscreen layout.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.startActivityWithDefaultAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.activity_move_in_from_right, R.anim.activity_move_out_to_left)
}

fun Activity.startActivityWithBottomInAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.activity_move_in_from_bottom, R.anim.default_exit)
}

fun Activity.startActivityWithFadeInAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
