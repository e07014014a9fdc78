/*
 * Displays a key and a text passed in as intent extras, with buttons to copy either one to the
 * clipboard or to share the text. launchActivity builds the intent that loadDataFromIntent reads
 * back under the same private extra names. A banner and an interstitial are requested from
 * AppLovin or AdMob, depending on a stored network type. The chosen banner view is kept in one of
 * two nullable fields and is paused, resumed and destroyed along with the activity. Back and close
 * both start MainActivity through its clearing intent and finish this screen.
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
import privario.directshortcuts.base.extentions.startActivityWithDefaultAnimations
import privario.directshortcuts.databinding.ActivityDecryptSuccessBinding
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.PreferenceUtils

class DecryptSuccessActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityDecryptSuccessBinding

    /**
     * loadAds sets only one of these two; the other stays null, and the lifecycle methods pass it
     * to AdsUtils as it is.
     */
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null

    /**
     * These back the copy and share actions and stay empty strings unless both extras are present
     * and non-empty.
     */
    private var secureKey = ""
    private var selectedText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDecryptSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // initViews must run first so that the binding exists before tvPassword and tvContent are
        // filled.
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
            if (intent.hasExtra(INTENT_EXTRA_SECURE_KEY) && intent.hasExtra(INTENT_EXTRA_TEXT)) {
                val secureKey = intent.getStringExtra(INTENT_EXTRA_SECURE_KEY)
                val selectedText = intent.getStringExtra(INTENT_EXTRA_TEXT)
                // If either extra is null or empty, nothing is filled in and the screen stays open
                // with empty values. A missing extra, by contrast, leaves the screen at once.
                if (secureKey != null && secureKey.isNotEmpty()) {
                    if (selectedText != null && selectedText.isNotEmpty()) {
                        this.secureKey = secureKey
                        this.selectedText = selectedText
                        binding.tvPassword.text = secureKey
                        binding.tvContent.text = selectedText
                    }
                }
            } else {
                // onBackPressed is overridden below, so leaving here goes to MainActivity instead
                // of just closing.
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    private fun loadAds(mContext: Context) {
        val isPrimaryNetworkTypeAppLovin =
            PreferenceUtils.getAdsNetworkTypeFromPref() == "AppLovin"
        if (isPrimaryNetworkTypeAppLovin) {
            maxAdView = AdsUtils.initLoadBannerAppLovin(this)
            binding.llBannerAd.addView(maxAdView)
            AdsUtils.showInterstitialAppLovin()
        } else {
            // The AdMob banner is added to the layout before it is set up and loaded.
            adView = AdView(mContext)
            binding.llBannerAd.addView(adView)
            AdsUtils.initBannerAdMob(mContext, adView)
            AdsUtils.loadBannerAdMob(adView)
            AdsUtils.showInterstitialAdMob(mContext, this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                onBackPressed()
            }
            R.id.ivShare -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // Only the text is shared, never the key.
                shareIntent.putExtra(Intent.EXTRA_TEXT, selectedText)
                startActivity(
                    Intent.createChooser(shareIntent, getString(R.string.msg_share_your_text))
                )
                Toast.makeText(this, getString(R.string.label_preparing_with_dots), Toast.LENGTH_LONG)
                    .show()
            }
            R.id.tvCopyPassword -> {
                val clipboard: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The app name is the clip label and the key is the clip content.
                val clip: ClipData = ClipData.newPlainText(getString(R.string.app_name), secureKey)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    this,
                    getString(R.string.msg_key_copied_to_clipboard),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            R.id.tvCopyText -> {
                val clipboard: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText(getString(R.string.app_name), selectedText)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    this,
                    getString(R.string.msg_text_copied_to_clipboard),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    override fun onBackPressed() {
        // The system back action, ivClose and loadDataFromIntent all come here, and each of them
        // replaces this screen with MainActivity.
        startActivityWithDefaultAnimations(this, MainActivity.launchActivityWithClear(this))
        finish()
    }

    override fun onPause() {
        // AdsUtils receives the null field for whichever network was not chosen.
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

    companion object {
        /**
         * Both names are private and shared by launchActivity and loadDataFromIntent, so callers
         * must build the intent through launchActivity.
         */
        private const val INTENT_EXTRA_SECURE_KEY = "INTENT_EXTRA_SECURE_KEY"
        private const val INTENT_EXTRA_TEXT = "INTENT_EXTRA_TEXT"

        fun launchActivity(mContext: Context, secureKey: String, selectedText: String): Intent {
            val intent = Intent(mContext, DecryptSuccessActivity::class.java)
            intent.putExtra(INTENT_EXTRA_SECURE_KEY, secureKey)
            intent.putExtra(INTENT_EXTRA_TEXT, selectedText)
            return intent
        }
    }
}
