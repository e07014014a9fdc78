/*
 * Shows the outcome of an encryption step: the key and text passed in as Intent extras from
 * launchActivity are put on screen, and the close, share and two copy controls act on them through
 * onClick. onCreate runs initViews, then loadDataFromIntent, then loadAds. loadAds picks AppLovin
 * or AdMob from the stored network setting and keeps the banner in one of two nullable fields,
 * which the pause, resume and destroy callbacks hand to AdsUtils. Close and back both leave
 * through onBackPressed, which starts MainActivity's clearing Intent instead of returning to the
 * previous screen.
 */
package privario.directshortcuts.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.extension.startActivityWithDefaultAnimation
import privario.directshortcuts.databinding.ActivityEncryptSuccessBinding
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.PreferenceUtils

class EncryptSuccessActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityEncryptSuccessBinding

    /**
     * Both hold the values accepted by loadDataFromIntent. They stay empty unless both extras are
     * present and non-empty, and in that case share and copy work on empty strings.
     */
    private var selectedText = ""
    private var secureKey = ""
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null

    companion object {
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_TEXT = "INTENT_EXTRA_TEXT"

        /**
         * Builds the Intent for this screen but does not start it; the caller passes it to
         * startActivity. Both extras must be set for loadDataFromIntent to accept them.
         */
        fun launchActivity(context: Context, secureKey: String, selectedText: String): Intent {
            val intent = Intent(context, EncryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_TEXT, selectedText)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEncryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadDataFromIntent()
        loadAds(this)
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.tvCopyPassword.setOnClickListener(this)
        binding.tvCopyText.setOnClickListener(this)
    }

    private fun loadDataFromIntent() {
        if (intent != null) {
            // If either extra is missing, the screen is left through onBackPressed. If both extras
            // are present but one is null or empty, the inner check fails, and the fields and
            // views are left unchanged.
            if (intent.hasExtra(INTENT_EXTRA_SECURE_KEY) && intent.hasExtra(INTENT_EXTRA_TEXT)) {
                val key = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val text = intent.getStringExtra(INTENT_EXTRA_TEXT)
                if (key != null && key.isNotEmpty() && text != null && text.isNotEmpty()) {
                    secureKey = key
                    selectedText = text
                    binding.tvPassword.text = key
                    binding.tvContent.text = text
                }
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    // Banner and interstitial come from the ad network stored in preferences
    private fun loadAds(context: Context) {
        val network = PreferenceUtils.getAdsNetworkTypeFromPref()
        // Any value other than the exact string AppLovin, including an unset preference, takes the
        // AdMob branch.
        if (network == "AppLovin") {
            maxAdView = AdsUtils.initLoadBannerAppLovin(this)
            binding.llBannerAd.addView(maxAdView)
            AdsUtils.showInterstitialAppLovin()
        } else {
            // The AdView is attached to the layout first, then AdsUtils sets it up and loads it.
            adView = AdView(context)
            binding.llBannerAd.addView(adView)
            AdsUtils.initBannerAdMob(context, adView)
            AdsUtils.loadBannerAdMob(adView)
            AdsUtils.showInterstitialAdMob(context, this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> onBackPressed()
            R.id.ivShare -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                // Only the text is shared, not the key.
                sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText)
                startActivity(Intent.createChooser(sendIntent, getString(R.string.msg_share_your_text)))
                val toast = Toast.makeText(this, getString(R.string.label_preparing_with_dots), Toast.LENGTH_LONG)
                toast.show()
            }
            R.id.tvCopyPassword -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is the app name. This copies only the key, while tvCopyText below
                // copies only the text.
                val clip = ClipData.newPlainText(getString(R.string.app_name), secureKey)
                clipboard.setPrimaryClip(clip)
                val toast = Toast.makeText(this, getString(R.string.msg_key_copied_to_clipboard), Toast.LENGTH_SHORT)
                toast.show()
            }
            R.id.tvCopyText -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(getString(R.string.app_name), selectedText)
                clipboard.setPrimaryClip(clip)
                val toast = Toast.makeText(this, getString(R.string.msg_text_copied_to_clipboard), Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    override fun onBackPressed() {
        // Back is redirected here. Instead of popping to the previous screen, this starts the
        // Intent from MainActivity.launchActivityWithClear and then finishes this activity. Close
        // uses the same path.
        startActivityWithDefaultAnimation(MainActivity.launchActivityWithClear(this))
        finish()
    }

    override fun onPause() {
        // loadAds assigns only one of maxAdView and adView, so here and in onResume and onDestroy
        // the other one is passed as null. Ads are paused before super.onPause and resumed after
        // super.onResume.
        AdsUtils.pauseBannerAppLovin(maxAdView)
        AdsUtils.pauseBannerAdMob(adView)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AdsUtils.resumeBannerAppLovin(maxAdView)
        AdsUtils.resumeBannerAdMob(adView)
    }

    override fun onDestroy() {
        AdsUtils.destroyBannerAppLovin(maxAdView)
        AdsUtils.destroyBannerAdMob(adView)
        super.onDestroy()
    }
}
