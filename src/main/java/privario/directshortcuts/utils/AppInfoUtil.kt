/*
 * Opens store pages, an email composer and two prompt dialogs from any Context, and catches most
 * failures by printing their stack traces instead of letting them crash the caller. Store links
 * first try the market: scheme. When no app can handle that scheme (ActivityNotFoundException),
 * they retry the same page over https. The rate prompt shares state with PreferenceUtils: it reads
 * the rate-us counter once when shown, and either button writes it back advanced by one step.
 */
package privario.directshortcuts.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import privario.directshortcuts.R

object AppInfoUtil {

    /**
     * The inner try handles only the case where no store app is installed, and the outer catch
     * also covers a failing web fallback, so an exception from either attempt is only printed.
     */
    fun rateUs(context: Context) {
        try {
            val packageName = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun contactUs(context: Context) {
        try {
            // Dialog creation sits inside the try, so a Context that cannot host a dialog only
            // logs the error.
            val alertDialogBuilder =
                AlertDialog.Builder(context, R.style.AlertDialogTheme)
            alertDialogBuilder.setTitle(context.getString(R.string.label_mail_us))
            alertDialogBuilder.setMessage(context.resources.getString(R.string.developer_contact_email_id))

            alertDialogBuilder.setPositiveButton(context.getString(R.string.label_contact)) { dialog, which ->
                dialog.dismiss()
                // The click runs after contactUs has already returned, outside the outer try, so
                // it needs its own catch.
                try {
                    // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto
                    // links, and the recipient goes in EXTRA_EMAIL as a one-element array.
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(
                            context.resources.getString(R.string.developer_contact_email_id)
                        )
                    )
                    // The subject is the feedback label followed directly by the app name, and no
                    // separator is added here.
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.label_feedback_for) + context.resources.getString(
                            R.string.app_name
                        )
                    )
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                    context.startActivity(Intent.createChooser(emailIntent, "Email via..."))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            alertDialogBuilder.setNegativeButton(context.getString(R.string.label_close)) { dialog, which ->
                dialog.dismiss()
            }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only ActivityNotFoundException is caught. In that case rateUs opens this app's own listing
     * instead, which brings its own market-then-web fallback.
     */
    fun moreApps(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                )
            )
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            rateUs(context)
        }
    }

    /**
     * Uses the same market-then-https order as rateUs, but the https attempt is not wrapped, so
     * its exception reaches the caller.
     */
    fun navigateToPlayStore(appCompatActivity: AppCompatActivity) {
        try {
            appCompatActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${appCompatActivity.packageName}")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            appCompatActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${appCompatActivity.packageName}")
                )
            )
        }
    }

    fun showRateUsDialog(context: Context) {

        // Read once when the dialog is built, and both buttons pass this snapshot to
        // setRateUsCountToPref, which stores its successor: 7 becomes 8, and 45 wraps to 0.
        val count: Int = PreferenceUtils.rateUsCountFromPref;
        try {
            val alertDialogBuilder =
                AlertDialog.Builder(context, R.style.AlertDialogTheme)
            alertDialogBuilder.setTitle(context.getString(R.string.msg_your_review_matter_to_us))
            alertDialogBuilder.setMessage(
                context.getString(R.string.msg_if_you_have_time_for_review)
            )
            // Disables back-press and outside-tap dismissal, so the user closes the dialog only
            // through a button, and each button advances the counter.
            alertDialogBuilder.setCancelable(false)

            alertDialogBuilder.setPositiveButton(context.getString(R.string.label_rate_now)) { dialog, which ->
                dialog.dismiss()
                PreferenceUtils.setRateUsCountToPref(count)
                rateUs(context)
            }
            alertDialogBuilder.setNegativeButton(context.getString(R.string.label_not_now)) { dialog, which ->
                dialog.dismiss()
                PreferenceUtils.setRateUsCountToPref(count)
            }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
