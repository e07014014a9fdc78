/*
 * Lets the user choose a cipher algorithm, block mode, padding and initialization vector, and
 * saves them through PreferenceUtils. onCreate registers the listeners before loadCryptoInfo ticks
 * the radio buttons that match the stored names, so those programmatic checks also pass through
 * onCheckedChanged and keep the four fields in step. Save checks the IV length against the chosen
 * algorithm, writes all four values, emits on valueChange and closes the screen. A banner from one
 * of two ad networks is attached and paused, resumed and destroyed along with the activity.
 */
package privario.directshortcuts.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.extension.startActivityWithBottomInAnimation
import privario.directshortcuts.constants.CryptoConstants
import privario.directshortcuts.databinding.ActivitySelectAlgorithmBinding
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.PreferenceUtils

class SelectAlgorithmActivity : BaseActivity(), View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private lateinit var binding: ActivitySelectAlgorithmBinding
    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null
    private var wikipediaUrl = "https://en.wikipedia.org/wiki/Initialization_vector"

    /**
     * Hold enum constant names rather than enum values, since that is the form read from and
     * written to preferences.
     */
    private var cryptoAlgorithm: String = ""
    private var cryptoMode: String = ""
    private var cryptoPadding: String = ""
    private var cryptoIV: String = ""

    companion object {
        /**
         * Shared across all instances because it lives in the companion; a PublishSubject replays
         * nothing, so only screens already subscribed when a save happens see the event.
         */
        private val valueChangeSubject = PublishSubject.create<Boolean>()
        /**
         * hide() exposes a read-only Observable, so outside code can subscribe but cannot push
         * values.
         */
        val valueChange: Observable<Boolean> = valueChangeSubject.hide()
        fun launchActivity(context: Context) = Intent(context, SelectAlgorithmActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAlgorithmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before loadCryptoInfo: setting isChecked below fires the group listeners
        // registered here.
        initViews()
        loadCryptoInfo()

        loadAds(this)

    }

    private fun initViews() {
        binding.apply {
            ivBack.setOnClickListener(this@SelectAlgorithmActivity)
            segmentedGroupCryptoAlgorithm.setOnCheckedChangeListener(this@SelectAlgorithmActivity)
            segmentedGroupCryptoPadding.setOnCheckedChangeListener(this@SelectAlgorithmActivity)
            segmentedGroupCryptoMode.setOnCheckedChangeListener(this@SelectAlgorithmActivity)
            ivOpenInBrowser.setOnClickListener(this@SelectAlgorithmActivity)
            btnSave.setOnClickListener(this@SelectAlgorithmActivity)
        }
    }

    private fun loadCryptoInfo() {

        cryptoAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        cryptoMode = PreferenceUtils.getCryptoModeFromPref()
        cryptoPadding = PreferenceUtils.getCryptoPaddingFromPref()
        cryptoIV = PreferenceUtils.getCryptoIVFromPref()

        // A stored name that matches no button leaves that group unchecked, and the field keeps
        // the stored string unchanged.
        if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.AES.name)
            binding.radioBtnAES.isChecked = true
        else if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.Blowfish.name)
            binding.radioBtnBlowfish.isChecked = true
        else if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.DES.name)
            binding.radioBtnDES.isChecked = true

        if (cryptoMode == CryptoConstants.CryptoMode.CBC.name)
            binding.radioBtnCBC.isChecked = true
        else if (cryptoMode == CryptoConstants.CryptoMode.CFB.name)
            binding.radioBtnCFB.isChecked = true
        else if (cryptoMode == CryptoConstants.CryptoMode.CTR.name)
            binding.radioBtnCTR.isChecked = true
        else if (cryptoMode == CryptoConstants.CryptoMode.CTS.name)
            binding.radioBtnCTS.isChecked = true
        else if (cryptoMode == CryptoConstants.CryptoMode.ECB.name)
            binding.radioBtnECB.isChecked = true
        else if (cryptoMode == CryptoConstants.CryptoMode.DFB.name)
            binding.radioBtnDFB.isChecked = true

        if (cryptoPadding == CryptoConstants.CryptoPadding.ISO10126Padding.name)
            binding.radioBtnISOPadding.isChecked = true
        else if (cryptoPadding == CryptoConstants.CryptoPadding.NoPadding.name)
            binding.radioBtnNoPadding.isChecked = true
        else if (cryptoPadding == CryptoConstants.CryptoPadding.PKCS5Padding.name)
            binding.radioBtnPKCSPadding.isChecked = true

        binding.etIV.setText(cryptoIV)
    }

    /**
     * Exactly one of maxAdView or adView is created, chosen by the stored network type, so the
     * other stays null for the lifecycle calls below.
     */
    private fun loadAds(context: Context) {
        if (PreferenceUtils.getAdsNetworkTypeFromPref() == "AppLovin") {
            maxAdView = AdsUtils.initLoadBannerAppLovin(this)
            binding.llBannerAd.addView(maxAdView)
            AdsUtils.showInterstitialAppLovin()
        } else {
            adView = AdView(context)
            binding.llBannerAd.addView(adView)
            AdsUtils.initBannerAdMob(context, adView)
            AdsUtils.loadBannerAdMob(adView)
            AdsUtils.showInterstitialAdMob(context, this)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()

            R.id.ivOpenInBrowser -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(wikipediaUrl)
                startActivityWithBottomInAnimation(intent)
            }

            // The IV is read from the text field only here, so edits count only when Save is
            // pressed.
            R.id.btnSave -> {
                cryptoIV = binding.etIV.text.toString()
                if (cryptoIV.isEmpty())
                    binding.etIV.error = getString(R.string.msg_enter_iv)
                else if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.AES.name)
                    if (cryptoIV.length != 16)
                        binding.etIV.error = String.format(getString(R.string.msg_iv_length), 16)
                    else
                        saveCryptoInfoFinishActivity()
                else if (cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.Blowfish.name || cryptoAlgorithm == CryptoConstants.CryptoAlgorithm.DES.name)
                    if (cryptoIV.length != 8)
                        binding.etIV.error = String.format(getString(R.string.msg_iv_length), 8)
                    else
                        saveCryptoInfoFinishActivity()
            }
        }
    }

    /**
     * Reads group.checkedRadioButtonId, not checkedId; both name the same button after a check. An
     * id outside the listed cases leaves the field unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        group?.let {
            when (group.id) {
                R.id.segmentedGroupCryptoAlgorithm ->
                    when (group.checkedRadioButtonId) {
                        R.id.radioBtnAES -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.AES.name
                        R.id.radioBtnBlowfish -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.Blowfish.name
                        R.id.radioBtnDES -> cryptoAlgorithm = CryptoConstants.CryptoAlgorithm.DES.name
                    }
                R.id.segmentedGroupCryptoMode ->
                    when (group.checkedRadioButtonId) {
                        R.id.radioBtnCBC -> cryptoMode = CryptoConstants.CryptoMode.CBC.name
                        R.id.radioBtnCFB -> cryptoMode = CryptoConstants.CryptoMode.CFB.name
                        R.id.radioBtnCTR -> cryptoMode = CryptoConstants.CryptoMode.CTR.name
                        R.id.radioBtnCTS -> cryptoMode = CryptoConstants.CryptoMode.CTS.name
                        R.id.radioBtnDFB -> cryptoMode = CryptoConstants.CryptoMode.DFB.name
                        R.id.radioBtnECB -> cryptoMode = CryptoConstants.CryptoMode.ECB.name
                    }
                R.id.segmentedGroupCryptoPadding ->
                    when (group.checkedRadioButtonId) {
                        R.id.radioBtnISOPadding -> cryptoPadding = CryptoConstants.CryptoPadding.ISO10126Padding.name
                        R.id.radioBtnNoPadding -> cryptoPadding = CryptoConstants.CryptoPadding.NoPadding.name
                        R.id.radioBtnPKCSPadding -> cryptoPadding = CryptoConstants.CryptoPadding.PKCS5Padding.name
                    }
            }
        }
    }

    /**
     * Only reached after the IV passed its length check.
     */
    private fun saveCryptoInfoFinishActivity() {
        // Clears an error left by an earlier failed attempt.
        binding.etIV.error = null

        PreferenceUtils.setCryptoAlgorithmToPref(cryptoAlgorithm)
        PreferenceUtils.setCryptoModeToPref(cryptoMode)
        PreferenceUtils.setCryptoPaddingToPref(cryptoPadding)
        PreferenceUtils.setCryptoIVToPref(cryptoIV)

        // Emitted after all four values are written, so a subscriber that reads preferences on
        // this event sees the new settings.
        valueChangeSubject.onNext(true)

        finish()
    }


    /**
     * Ads are paused before the superclass call and resumed after it. Both network helpers are
     * called every time, and one of them always receives null.
     */
    override fun onPause() {
        AdsUtils.pauseBannerAppLovin(maxAdView)
        AdsUtils.pauseBannerAdMob(adView)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AdsUtils.resumeBannerAppLovin(maxAdView)
        AdsUtils.resumeBannerAdMob(adView)
    }

    /**
     * Banners are destroyed before super.onDestroy, while the views are still attached.
     */
    override fun onDestroy() {
        AdsUtils.destroyBannerAppLovin(maxAdView)
        AdsUtils.destroyBannerAdMob(adView)
        super.onDestroy()
    }
}
