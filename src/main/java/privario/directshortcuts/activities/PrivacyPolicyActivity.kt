/*
 * Shows the privacy policy page inside a WebView with JavaScript enabled, and offers a button that
 * opens the same address in an outside viewer through ACTION_VIEW. onCreate wires the back and
 * open-in-browser clicks, then loads the page. Links tapped inside the page stay in the WebView
 * because MyWebViewClient returns false.
 */
package privario.directshortcuts.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    companion object {
        fun launchActivity(context: Context): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
        }

        /**
         * The WebView load and the browser Intent both use this constant, so the two always show
         * the same page.
         */
        private const val privacyPolicyUrl = "https://policy.example/privacy-policy/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadWebView()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener(this)
        binding.ivOpenInBrowser.setOnClickListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // The client is set before loadUrl, so navigation stays inside this WebView rather than
        // being passed to another app.
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.loadUrl(privacyPolicyUrl)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.ivOpenInBrowser -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(privacyPolicyUrl)
                startActivity(intent)
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load every requested URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }
    }
}
