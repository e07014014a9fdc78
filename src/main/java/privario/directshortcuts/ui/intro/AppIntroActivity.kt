/*
 * Presents an intro screen with three throttled click actions: close, open an external web page,
 * and continue. Continue leads to the home screen, but only when a connection is available.
 * onCreate injects dependencies, inflates the binding and then wires the handlers, so
 * loggedInUserCache is ready before any click can reach startNextActivity. Accepting the terms is
 * recorded in loggedInUserCache only on a successful continue.
 */
package privario.directshortcuts.ui.intro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import privario.directshortcuts.R
import javax.inject.Inject
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityAppIntroBinding
import privario.directshortcuts.extension.isConnectedToInternet
import privario.directshortcuts.extension.showLongToast
import privario.directshortcuts.extension.startActivityWithBottomInAnimation
import privario.directshortcuts.extension.startActivityWithDefaultAnimation
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks
import privario.directshortcuts.ui.home.HomeActivity

class AppIntroActivity : BaseActivity() {

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityAppIntroBinding


    companion object {

        /**
         * NEW_TASK combined with CLEAR_TASK removes every activity already in the task before this
         * one starts, so back navigation cannot return to an earlier screen.
         */
        fun getIntentWithClear(context: Context): Intent {
            val intent = Intent(context, AppIntroActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

    }

    /**
     * Each click stream is throttled and passed to autoDispose. The context argument is only
     * forwarded to startNextActivity for building the home intent.
     */
    private fun listenToViewEvents(context: Context) {

        autoDispose(binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
            finish()
        })

        autoDispose(binding.tvClickHere.throttleClicks().subscribeAndObserveOnMainThread {
            // The page opens only when online; otherwise a toast reports the missing connection
            // and nothing is launched.
            if (this.isConnectedToInternet()) {
                val mIntent = Intent(Intent.ACTION_VIEW)
                mIntent.data = Uri.parse("https://en.wikipedia.org/wiki/Advanced_Encryption_Standard")
                startActivityWithBottomInAnimation(mIntent)
            } else {
                this.showLongToast(getString(R.string.msg_no_internet))
            }
        })

        autoDispose(binding.btnContinue.throttleClicks().subscribeAndObserveOnMainThread {
            startNextActivity(context)
        })

    }

    /**
     * The terms flag is set only after the connection check passes. Tapping Continue offline
     * leaves the preference unchanged and keeps the user on this screen.
     */
    private fun startNextActivity(context: Context) {
        if (this.isConnectedToInternet()) {
            loggedInUserCache.isTNCAcceptedLocalPref = true
            // The home intent comes from HomeActivity's clearing factory, and finish() also
            // removes this screen, so back cannot return here.
            startActivityWithDefaultAnimation(HomeActivity.getIntentWithClear(context))
            finish()
        } else {
            this.showLongToast(getString(R.string.msg_no_internet))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDTApplication.component.inject(this)

        binding = ActivityAppIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewEvents(this)
    }
}
