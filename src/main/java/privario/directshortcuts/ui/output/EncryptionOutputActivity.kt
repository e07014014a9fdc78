/*
 * Shows a PIN or password together with its text, both delivered by the intent that getIntent
 * builds, and lets the user copy or share them as plain text. onCreate injects dependencies,
 * inflates the layout and then calls loadDataFromIntent. Only when both extras are present and
 * non-empty does that method fill the views, wire the click handlers and request a banner ad;
 * otherwise the screen closes at once. Every exit route goes through setResultAndFinishActivity,
 * so it reports RESULT_OK. The lifecycle callbacks pause, resume and destroy the banner view
 * whenever one was created.
 */
package privario.directshortcuts.ui.output

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import javax.inject.Inject
import timber.log.Timber
import privario.directshortcuts.R
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityEncryptionOutoutBinding
import privario.directshortcuts.extension.showLongToast
import privario.directshortcuts.extension.showToast
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

class EncryptionOutputActivity : BaseActivity() {

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityEncryptionOutoutBinding

    /**
     * Both start empty and are assigned only in loadDataFromIntent, before the copy and share
     * handlers that read them are wired.
     */
    private var mPinOrPassword: String = ""
    private var textContent: String = ""

    /**
     * Stays null for premium users or when no banner id is configured, so the lifecycle calls on
     * it do nothing.
     */
    private var adView: AdView? = null

    companion object {

        private const val INTENT_EXTRA_PIN_OR_PASSWORD = "INTENT_EXTRA_PIN_OR_PASSWORD"
        private const val INTENT_EXTRA_TEXT_CONTENT = "INTENT_EXTRA_TEXT_CONTENT"

        /**
         * Both values are required: loadDataFromIntent closes the screen if either extra is
         * missing or empty.
         */
        fun getIntent(context: Context, mPinOrPassword: String, textContent: String): Intent {
            val intent = Intent(context, EncryptionOutputActivity::class.java)
            intent.putExtra(INTENT_EXTRA_PIN_OR_PASSWORD, mPinOrPassword)
            intent.putExtra(INTENT_EXTRA_TEXT_CONTENT, textContent)
            return intent
        }

    }

    private fun listenToViewEvents() {
        autoDispose(binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread { setResultAndFinishActivity() })

        autoDispose(binding.tvClickToCopy.throttleClicks().subscribeAndObserveOnMainThread {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val keyClip = ClipData.newPlainText(getString(R.string.label_pin_or_password), mPinOrPassword)
            val textClip = ClipData.newPlainText(getString(R.string.label_decrypted_text), textContent)
            // The clip carries the text as its first item and the PIN or password as a second
            // item. setPrimaryClip replaces whatever the clipboard held before.
            textClip.addItem(keyClip.getItemAt(0))
            clipboard.setPrimaryClip(textClip)

            this.showToast(getString(R.string.msg_pin_password_text_content_copied_to_clipboard))

        })

        autoDispose(binding.ivShare.throttleClicks().subscribeAndObserveOnMainThread {
            // Example: for PIN 1234 and text hi, the body is the PIN label, a newline, 1234, four
            // newlines, the text label, a newline, then hi.
            val shareContent: String = getString(R.string.label_pin_or_password) + "\n" + mPinOrPassword +
                "\n\n\n\n" + getString(R.string.label_decrypted_text) + "\n" + textContent

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent)

            // createChooser shows the system picker on every share instead of reusing a default
            // app.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.msg_share_your_text)))

            this.showLongToast(getString(R.string.label_preparing_with_dots))

        })

    }

    private fun loadBannerAd(mContext: Context) {

        // Premium users get the ad container hidden. Others need a non-empty banner id, and a null
        // config or a null id becomes an empty string, so no ad is created.
        if (loggedInUserCache.isPremiumLocalPref) {
            binding.llBannerAd.visibility = View.GONE
        } else {

            val googleAdMobId: String = loggedInUserCache.getAdMobConfig()?.BannerId ?: ""

            if (googleAdMobId.isNotEmpty()) {

                // A fixed medium rectangle size is used. The view is added to llBannerAd, hidden
                // if loading fails and made visible once the ad loads.
                adView = AdView(mContext).apply {
                    setAdSize(AdSize.MEDIUM_RECTANGLE)
                }

                adView?.adUnitId = googleAdMobId
                adView?.loadAd(AdRequest.Builder().build())
                binding.llBannerAd.addView(adView)

                adView?.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        adView?.visibility = View.GONE
                        Timber.tag("<><><>").e("Banner_AdFailedToLoad ${adError.message} ${adError.responseInfo}")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adView?.visibility = View.VISIBLE
                        Timber.tag("<><><>").e("Banner_AdImpression")
                    }
                }

            }

        }
    }

    private fun loadDataFromIntent() {
        // Any missing extra, null value or empty string takes an onBackPressed branch. That closes
        // the screen with RESULT_OK without wiring listeners or requesting an ad.
        if (intent != null && intent.hasExtra(INTENT_EXTRA_PIN_OR_PASSWORD) && intent.hasExtra(INTENT_EXTRA_TEXT_CONTENT)) {

            val mPinOrPasswordTemp = intent.getStringExtra(INTENT_EXTRA_PIN_OR_PASSWORD)
            val textContentTemp = intent.getStringExtra(INTENT_EXTRA_TEXT_CONTENT)

            if (!mPinOrPasswordTemp.isNullOrEmpty() && !textContentTemp.isNullOrEmpty()) {

                mPinOrPassword = mPinOrPasswordTemp
                textContent = textContentTemp

                binding.tvPINPassword.text = mPinOrPasswordTemp
                binding.tvTextContent.text = textContentTemp

                // Listeners are wired only here, after both fields hold the validated values.
                listenToViewEvents()
                loadBannerAd(this)
            } else {
                onBackPressed()
            }

        } else {
            onBackPressed()
        }
    }

    /**
     * Shared by the close button, the back press and the invalid-input branches, so all of them
     * report RESULT_OK.
     */
    private fun setResultAndFinishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Replaces the default back handling without calling super, sending it through
     * setResultAndFinishActivity instead.
     */
    override fun onBackPressed() {
        setResultAndFinishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDTApplication.component.inject(this)
        binding = ActivityEncryptionOutoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadDataFromIntent()
    }


    /**
     * The banner is paused and then destroyed before super. When no ad was created, adView is null
     * and both calls are skipped.
     */
    override fun onDestroy() {
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * The banner is paused before super, and onResume resumes it after super, so ad activity is
     * limited to the time the screen is in the foreground.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

}
