/*
 * Fragment helpers that start an activity with the app's slide-from-right transition, routed
 * through the hosting activity.
 */
@file:JvmName("FragmentExtension")

package privario.directshortcuts.base.extentions

import android.content.Intent
import androidx.fragment.app.Fragment
import privario.directshortcuts.R
import privario.directshortcuts.extension.startActivityWithDefaultAnimation

/**
 * When the fragment is detached, activity is null and no activity is started.
 */
fun Fragment.startActivityWithDefaultAnimations(intent: Intent) {
    activity?.startActivityWithDefaultAnimation(intent)
}

fun Fragment.startActivityForResultWithDefaultAnimations(intent: Intent, requestCode: Int) {
    startActivityForResult(intent, requestCode)
    // This is called after the start request, so the transition applies to that launch.
    activity?.overridePendingTransition(R.anim.activity_move_in_from_right, R.anim.activity_move_out_to_left)
}
