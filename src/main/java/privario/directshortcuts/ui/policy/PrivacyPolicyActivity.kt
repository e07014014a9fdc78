/*
 * Shows a policy web page inside an embedded WebView and lets the user open the same address in an
 * external app. onCreate inflates the binding first, then wires the throttled back and
 * open-in-browser clicks through autoDispose, then configures and loads the WebView.
 */
package privario.directshortcuts.ui.policy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityPrivacyPolicyBinding
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

class PrivacyPolicyActivity : BaseActivity() {

    /**
     * Assigned in onCreate before listenToViewEvents and loadWebView read it; touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPrivacyPolicyBinding

    companion object {
        /**
         * One address feeds both the in-app WebView and the external ACTION_VIEW intent, so both
         * show the same page.
         */
        private const val privacyPolicyUrl =
            "https://privacy-policy.example/"

        fun getIntent(context: Context) = Intent(context, PrivacyPolicyActivity::class.java)
    }

    private fun listenToViewEvents() {
        autoDispose(
            binding.ivBack.throttleClicks().subscribeAndObserveOnMainThread {
                onBackPressed()
            }
        )

        autoDispose(binding.ivOpenInBrowser.throttleClicks().subscribeAndObserveOnMainThread {
            // ACTION_VIEW with a web URI lets the system pick a handling app; no package or
            // category is set.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(privacyPolicyUrl)
            startActivity(intent)
        })
    }

    private fun loadWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // The client is set before loadUrl so the first load and later link taps go through
        // MyWebViewClient.
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.loadUrl(privacyPolicyUrl)
    }

    inner class MyWebViewClient : WebViewClient() {

        /**
         * Returning false makes the WebView load the link itself, so followed links stay on this
         * screen.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenToViewEvents()
        loadWebView()
    }
}
