/*
 * Kotlin extensions on Context that show or hide the soft keyboard, check network and foreground
 * state, show toasts, snackbars and dialogs, and open the Play Store or an email app. The keyboard
 * helpers find an Activity from the context, either the context itself or the base of one
 * ContextWrapper, and act on its focused view. The rate dialog and moreApps both end in
 * navigateToPlayStore, which reports a missing handler with a toast. Both snackbar builders bold
 * the message and use a blue800 background with white text, while showAction chooses between an
 * indefinite snackbar with an action and a short one without.
 */
@file:JvmName("ContextExtension")

package privario.directshortcuts.extension

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

import privario.directshortcuts.R

private const val GooglePlayAppDetailUrl = "https://play.google.com/store/apps/details?id="
private const val GooglePlayDeveloperUrl = "https://play.google.com/store/apps/developer?id=Sample+Developer"

/**
 * A null receiver does nothing. Only one wrapper level is checked, so a ContextWrapper around
 * another ContextWrapper around an Activity resolves to null and only logs a warning. The show
 * request is posted on the focused view to run 100 ms later, not called at once. With no focused
 * view nothing is shown.
 */
fun Context?.showKeyboard() {
    if (this != null) {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val activity: Activity? = when {
            this is Activity -> this
            this is ContextWrapper && this.baseContext is Activity -> this.baseContext as Activity
            else -> null
        }
        if (activity != null) {
            activity.currentFocus?.let { view ->
                view.postDelayed({
                    inputMethodManager.showSoftInput(
                        view,
                        0
                    )
                }, 100)
            } ?: Timber.tag("Try to show keyboard but there is no current focus view").w("")
        } else {
            Timber.tag("Try to show keyboard but context type is incorrect %s").w(this.javaClass.simpleName)
        }
    }
}

/**
 * Resolves the Activity the same way as showKeyboard and hides using the focused view's window
 * token. With no focused view the keyboard is left as it is.
 */
fun Context?.hideKeyboard() {
    if (this != null) {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val activity: Activity? = when {
            this is Activity -> this
            this is ContextWrapper && this.baseContext is Activity -> this.baseContext as Activity
            else -> null
        }
        if (activity != null) {
            activity.currentFocus?.let { view ->
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } ?: Timber.tag("Try to hide keyboard but there is no current focus view").w("")
        } else {
            Timber.tag("Try to hide keyboard but context type is incorrect %s").w(this.javaClass.simpleName)
        }
    }
}

/**
 * True whenever the system reports any active network; no request is made to confirm that the
 * network is reachable.
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo != null
}

@Suppress("DEPRECATION")
fun Context.isAppForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = activityManager.runningAppProcesses
    runningAppProcesses.forEach {
        if (it.uid == applicationInfo.uid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true
        }
    }
    return false
}

/**
 * When showAction is true the snackbar stays until Retry is tapped, which dismisses it and then
 * calls onActionClick. When it is false a short snackbar without an action is shown, and
 * onActionClick is never called.
 */
fun Context.noInternetConnectionSnackBar(
    mView: View,
    showAction: Boolean = false,
    onActionClick: () -> Unit = {}
) {
    val builder = SpannableStringBuilder()
    var styleBoldSpan = StyleSpan(Typeface.BOLD)
    var start = builder.length
    builder.append(
        getString(R.string.msg_no_internet)
    )
    // The start index is 0 on the empty builder, so the bold span covers the whole message.
    builder.setSpan(styleBoldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    if (showAction) {
        val snack = Snackbar.make(
            mView,
            builder,
            Snackbar.LENGTH_INDEFINITE
        )
        snack.setBackgroundTint(ContextCompat.getColor(this, R.color.md_blue800))
        snack.setTextColor(ContextCompat.getColor(this, R.color.md_white))
        snack.setAction(getString(R.string.label_retry)) {
            snack.dismiss()
            onActionClick()
        }
        snack.show()
    } else {
        Snackbar.make(
            mView,
            builder,
            Snackbar.LENGTH_SHORT
        ).setBackgroundTint(ContextCompat.getColor(this, R.color.md_blue800))
            .setTextColor(ContextCompat.getColor(this, R.color.md_white)).show()
    }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * The action label is mButtonText, or label_close when mButtonText is null or empty, and tapping
 * it only dismisses the snackbar. When showAction is false the label is built but not shown.
 */
fun Context.snackBarWithAction(
    mView: View,
    mMessage: String,
    mButtonText: String? = null,
    showAction: Boolean = false
) {
    val builder = SpannableStringBuilder()
    var styleBoldSpan = StyleSpan(Typeface.BOLD)
    var start = builder.length
    builder.append(mMessage)
    builder.setSpan(styleBoldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    val actionBuilder = SpannableStringBuilder()
    styleBoldSpan = StyleSpan(Typeface.BOLD)

    start = actionBuilder.length
    actionBuilder.append(
        if (mButtonText.isNullOrEmpty()) getString(R.string.label_close) else mButtonText
    )
    actionBuilder.setSpan(styleBoldSpan, start, actionBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    if (showAction) {
        val snack = Snackbar.make(
            mView,
            builder,
            Snackbar.LENGTH_INDEFINITE
        )
        snack.setBackgroundTint(ContextCompat.getColor(this, R.color.md_blue800))
        snack.setTextColor(ContextCompat.getColor(this, R.color.md_white))
        snack.setAction(actionBuilder) {
            snack.dismiss()
        }
        snack.show()
    } else {
        Snackbar.make(
            mView,
            builder,
            Snackbar.LENGTH_SHORT
        ).setBackgroundTint(ContextCompat.getColor(this, R.color.md_blue800))
            .setTextColor(ContextCompat.getColor(this, R.color.md_white)).show()
    }
}

/**
 * Opens the developer page in whatever app handles ACTION_VIEW. If none does, it falls back to
 * this app's own Play Store page.
 */
fun Context.moreApps() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(GooglePlayDeveloperUrl)
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
        navigateToPlayStore()
    }
}

/**
 * The URL ends with this app's package name; for package a.b it ends in details?id=a.b. If no app
 * can open it, a toast shows the exception message, or msg_something_went_wrong when there is no
 * message.
 */
fun Context.navigateToPlayStore() {
    try {
        // Navigate to app in play store
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(GooglePlayAppDetailUrl + packageName)
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        showToast(anfe.message ?: getString(R.string.msg_something_went_wrong))
    }
}


/**
 * The dialog is non-cancelable, so back presses and outside touches do not close it; only the two
 * buttons do. Rate us dismisses the dialog before opening the Play Store page.
 */
fun Context.showRateUsDialog() {
    val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme)
    builder.setTitle(getString(R.string.msg_your_review_matter_to_us))
    builder.setMessage(getString(R.string.msg_if_you_have_time_for_review))
    builder.setPositiveButton(getString(R.string.label_rate_us)) { dialog, _ ->
        dialog.dismiss()
        navigateToPlayStore()
    }
    builder.setNegativeButton(getString(R.string.label_not_now)) { dialog, _ ->
        dialog.dismiss()
    }
    builder.setCancelable(false)
    builder.create().show()
}

/**
 * Shows the contact address as the dialog message. Contact builds a SENDTO intent with a mailto:
 * URI, so only email apps match. It prefills the recipient, a subject made of the feedback label,
 * a space and the app name, and an empty body, and offers the apps through a chooser. Any
 * exception is printed and swallowed.
 */
fun Context.contactUs() {
    val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme)
    builder.setTitle(getString(R.string.label_mail_us))
    builder.setMessage(resources.getString(R.string.developer_contact_email_id))
    builder.setPositiveButton(getString(R.string.label_contact)) { dialog, _ ->
        dialog.dismiss()
        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(resources.getString(R.string.developer_contact_email_id))
                )
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.label_feedback_for_with_colon) + " " + resources.getString(
                        R.string.app_name
                    )
                )
                putExtra(Intent.EXTRA_TEXT, "")
            }
            startActivity(Intent.createChooser(emailIntent, "Email via..."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    builder.setNegativeButton(getString(R.string.label_close)) { dialog, _ ->
        dialog.dismiss()
    }
    val dialog = builder.create()
    dialog.show()
}

/**
 * Unlike showKeyboard, this needs no Activity and uses no delay. It asks for the keyboard on the
 * given view at once, with SHOW_IMPLICIT.
 */
fun Context.openKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inputMethodManager.showSoftInput(
        view,
        InputMethodManager.SHOW_IMPLICIT
    )
}

/**
 * Hides the keyboard using the given view's window token, whether or not that view has focus.
 */
fun Context.closeKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
