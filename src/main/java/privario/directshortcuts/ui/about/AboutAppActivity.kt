/*
 * Shows a static description screen whose close icon behaves like the back button and whose link
 * text opens a fixed web page through an ACTION_VIEW intent. The page opens only if a connectivity
 * check passes; otherwise a long toast reports that there is no internet. Click listeners are
 * bound in onCreate once the layout is inflated, and each subscription is handed to autoDispose.
 */
package privario.directshortcuts.ui.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityAboutAppBinding
import privario.directshortcuts.extension.isConnectedToInternet
import privario.directshortcuts.extension.showLongToast
import privario.directshortcuts.extension.startActivityWithBottomInAnimation
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

/**
 * This activity is responsible for showing screen to user with description of app to user.
 */
class AboutAppActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutAppBinding

    private fun listenToViewEvents() {
        autoDispose(
            binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
                onBackPressed()
            }
        )
        autoDispose(
            binding.tvClickHere.throttleClicks().subscribeAndObserveOnMainThread {
                // Connectivity is checked on every click rather than once at start, so the outcome
                // reflects the network state at the moment of the tap.
                if (isConnectedToInternet()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(
                        "https://en.wikipedia.org/wiki/Advanced_Encryption_Standard"
                    )
                    startActivityWithBottomInAnimation(intent)
                } else {
                    showLongToast(getString(R.string.msg_no_internet))
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before listenToViewEvents runs, because that method reads
        // its views and the lateinit field would throw if it were still unset.
        binding = ActivityAboutAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewEvents()
    }

    companion object {
        /**
         * Other screens launch this one through this intent, which carries no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, AboutAppActivity::class.java)
        }
    }

}
