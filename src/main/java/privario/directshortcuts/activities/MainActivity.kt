/*
 * Lets the user enter text, pick encryption or decryption, supply a key, and run a javax.crypto
 * Cipher built from the algorithm, mode, padding and IV stored in PreferenceUtils. The text comes
 * back from AddUpdateTextActivity into tvContent through a result launcher, and the radio group
 * records the chosen action. The done button opens a key bottom sheet whose continue click runs
 * encryptText or decryptText on a background thread. The result opens a success screen or an error
 * dialog back on the UI thread. The activity also fills a banner from the ad network named in
 * preferences and forwards pause, resume and destroy to that banner.
 */
package privario.directshortcuts.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.jetbrains.anko.doAsync

import timber.log.Timber

import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.base.extentions.hideKeyboard
import privario.directshortcuts.base.extentions.startActivityWithBottomInAnimation
import privario.directshortcuts.base.extentions.startActivityWithDefaultAnimations
import privario.directshortcuts.base.extentions.subscribeAndObserveOnMainThread
import privario.directshortcuts.custom.DialogWithProgressbar
import privario.directshortcuts.databinding.ActivityMainBinding
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity
import privario.directshortcuts.ui.about.AboutAppActivity
import privario.directshortcuts.ui.home.password.EnterPINOrPasswordBottomSheet
import privario.directshortcuts.fragments.MainMenuBSFragment
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.AppInfoUtil
import privario.directshortcuts.utils.NetworkUtils
import privario.directshortcuts.utils.PreferenceUtils

class MainActivity : BaseActivity(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Stays true for two seconds after a first back press, and onBackPressed finishes only while
     * it is set.
     */
    private var doubleTapToExit: Boolean = false
    /**
     * A value of 1 means encrypt and 2 means decrypt; any other value would also decrypt, since
     * openEnterKeyPasswordDialog tests only for 1.
     */
    private var selectedAction: Int = 1
    lateinit var binding: ActivityMainBinding
    /**
     * loadAds fills only one of maxAdView and adView, and the lifecycle methods pass both to
     * AdsUtils, so the other one stays null.
     */
    private var maxAdView: MaxAdView? = null
    private var adView: AdView? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. tvContent is replaced only on RESULT_OK with a non-null
     * text extra, so a cancelled edit keeps the old content.
     */
    private val addUpdateTextLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val text = it.data?.getStringExtra(AddUpdateTextActivity.INTENT_EXTRA_TEXT_CONTENT)
        if (it.resultCode == Activity.RESULT_OK && text != null) binding.tvContent.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, loadCryptoInfo and loadAds, because each of
        // them reads views from it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadCryptoInfo()
        loadAds(this)
    }


    private fun initViews() {
        binding.ivMenu.setOnClickListener(this)
        binding.ivText.setOnClickListener(this)
        binding.ivDone.setOnClickListener(this)
        binding.segmentedGroupCipherMode.setOnCheckedChangeListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.tvCryptoInfo.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)
        // Runs once, two seconds after creation, on the main looper. The rate dialog shows only
        // when the stored count is exactly 5 or 45. The current count is then passed back to
        // setRateUsCountToPref, and any change to the count happens inside that method.
        Handler().postDelayed({
            runOnUiThread {
                val rateUsCount = PreferenceUtils.rateUsCountFromPref
                if (rateUsCount == 5 || rateUsCount == 45) {
                    AppInfoUtil.showRateUsDialog(this)

                }
                PreferenceUtils.setRateUsCountToPref(PreferenceUtils.rateUsCountFromPref)


            }
        }, 2000)
    }

    /**
     * Joins the four stored settings with " | ". For example AES, CBC and PKCS5Padding give "AES |
     * CBC | PKCS5Padding | " followed by the IV string. This runs at creation and again on each
     * valueChange emission.
     */
    private fun loadCryptoInfo() {
        val selectedAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        val selectedMode = PreferenceUtils.getCryptoModeFromPref()
        val selectedPadding = PreferenceUtils.getCryptoPaddingFromPref()
        val selectedIVKey = PreferenceUtils.getCryptoIVFromPref()
        binding.tvCryptoInfo.text =
            "$selectedAlgorithm | $selectedMode | $selectedPadding | $selectedIVKey"
    }

    private fun loadAds(context: Context) {
        // Only the exact string "AppLovin" selects AppLovin; any other stored value, including an
        // empty one, falls through to AdMob.
        val shouldLoadApplovinAds =
            PreferenceUtils.getAdsNetworkTypeFromPref() == "AppLovin"
        if (shouldLoadApplovinAds) {
            maxAdView = AdsUtils.initLoadBannerAppLovin(this)
            binding.llBannerAd.addView(maxAdView)
            AdsUtils.initInterstitialAppLovin(this)
        } else {
            adView = AdView(context)
            binding.llBannerAd.addView(adView)
            AdsUtils.initBannerAdMob(context, adView)
            AdsUtils.loadBannerAdMob(adView)
            AdsUtils.initInterstitialAdMob(context)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMenu -> {
                openMenuBottomSheet(this)
            }
            R.id.ivText -> {
                openEditTextDialog(this)
            }
            R.id.ivDone -> {
                // An empty tvContent stops the flow before the key sheet opens, so encryptText and
                // decryptText never see empty content from this path.
                if (binding.tvContent.text.toString().isNotEmpty()) {
                    openEnterKeyPasswordDialog(this)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.msg_enter_text_to_encrypt_decrypt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ivSetting, R.id.tvCryptoInfo, R.id.ivArrow -> {
                startActivityWithBottomInAnimation(
                    this,
                    SelectAlgorithmActivity.launchActivity(this)
                )
                // Each click on these views adds one more subscription to valueChange, and each
                // one calls loadCryptoInfo when a change is emitted.
                autoDispose(
                    subscribeAndObserveOnMainThread(SelectAlgorithmActivity.valueChange) {
                        loadCryptoInfo()
                    }
                )
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Branches on the group's current checked id rather than the checkedId argument. A null
        // group matches neither branch, so selectedAction is left unchanged.
        when (group?.checkedRadioButtonId) {
            R.id.radioBtnEncrypt -> {
                selectedAction = 1
                Toast.makeText(
                    this,
                    getString(R.string.msg_encryption_mode_selected),
                    Toast.LENGTH_SHORT
                ).show()
            }
            R.id.radioBtnDecrypt -> {
                selectedAction = 2
                Toast.makeText(
                    this,
                    getString(R.string.msg_decryption_mode_selected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun openMenuBottomSheet(context: Context) {
        val menuBSFragment = MainMenuBSFragment()
        // The subscription is made before show so that no selection is missed. The sheet is
        // dismissed first, and then the chosen row id decides the action.
        autoDispose(
            subscribeAndObserveOnMainThread(menuBSFragment.selectionClicks) {
                menuBSFragment.dismissBottomSheet()
                when (it) {
                    R.id.llBuyPremium -> {
                        // The purchase screen opens only while a connection is reported; otherwise
                        // showAlert displays the no-internet message.
                        if (NetworkUtils.isConnectedToInternet(this)) {
                            startActivity(PurchaseActivity.launchActivity(this))
                        } else {
                            showAlert(resources.getString(R.string.msg_no_internet))
                        }
                    }
                    R.id.llMoreApps -> {
                        AppInfoUtil.moreApps(context)
                    }
                    R.id.llContactUs -> {
                        AppInfoUtil.contactUs(context)
                    }
                    R.id.llRateUs -> {
                        AppInfoUtil.rateUs(context)
                    }
                    R.id.llPrivacyPolicy -> {
                        startActivityWithDefaultAnimations(
                            this, PrivacyPolicyActivity.launchActivity(context)
                        )
                    }
                    R.id.llAbout -> {
                        startActivityWithBottomInAnimation(this, AboutAppActivity.getIntent(context))
                    }
                }
            }
        )
        menuBSFragment.show(supportFragmentManager, MainMenuBSFragment::class.java.name)
    }

    private fun openEditTextDialog(appCompatActivity: AppCompatActivity) {
        // Passes the current text so the editor opens pre-filled; the edited text comes back
        // through addUpdateTextLauncher.
        addUpdateTextLauncher.launch(
            AddUpdateTextActivity.getIntent(appCompatActivity, binding.tvContent.text.toString())
        )
    }

    private fun openEnterKeyPasswordDialog(context: Context) {
        val enterPasswordBSFragment = EnterPINOrPasswordBottomSheet()
        // The emitted value is the entered key, used as secureKey. selectedAction is read when
        // continue is clicked, not when the sheet was opened.
        subscribeAndObserveOnMainThread(enterPasswordBSFragment.continueButtonClick) {
            enterPasswordBSFragment.dismissBottomSheet()
            hideKeyboard(this)
            if (selectedAction == 1) {
                encryptText(context, it)
            } else
                decryptText(context, it)
        }

        enterPasswordBSFragment.show(
            supportFragmentManager, EnterPINOrPasswordBottomSheet::class.java.name
        )
    }

    private fun encryptText(context: Context, secureKey: String) {
        // The preferences are read on the calling thread before doAsync starts, so the whole
        // operation uses one snapshot of the settings.
        val selectedAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        val selectedMode = PreferenceUtils.getCryptoModeFromPref()
        val selectedPadding = PreferenceUtils.getCryptoPaddingFromPref()
        val selectedIVKey = PreferenceUtils.getCryptoIVFromPref()

        var dialogWithProgressbar =
            DialogWithProgressbar(this, getString(R.string.label_preparing_with_dots))
        dialogWithProgressbar.setCancelable(true)
        dialogWithProgressbar.create()
        dialogWithProgressbar.show()
        // These locals are written by the background block and read in its finally block on the UI
        // thread.
        var encryptedText: String = ""
        var isSuccess: Boolean = false
        var errorMessage: String = ""
        doAsync {
            try {
                // The key is the string's UTF-8 bytes, used directly, so its byte length must be
                // one the algorithm accepts (for example 16 for AES-128). Otherwise SecretKeySpec
                // or init throws, and the error path runs.
                val keyBytes: ByteArray = secureKey.toByteArray()
                val secretKeySpec = SecretKeySpec(keyBytes, selectedAlgorithm)
                val cipher: Cipher =
                    Cipher.getInstance("${selectedAlgorithm}/${selectedMode}/${selectedPadding}")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    secretKeySpec,
                    IvParameterSpec(selectedIVKey.toByteArray())
                )

                val plainText = binding.tvContent.text.toString()
                val plainTextBytes: ByteArray = plainText.toByteArray()
                // With 16-byte blocks and PKCS5 padding, a 5-byte text grows to 16 cipher bytes,
                // which encode to 24 Base64 characters.
                val encrypted: ByteArray = cipher.doFinal(plainTextBytes)
                // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline; the
                // decrypt path's Base64.decode with DEFAULT accepts that format.
                encryptedText = Base64.encodeToString(encrypted, Base64.DEFAULT)
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                // A null exception message becomes an empty string, and the UI block then swaps it
                // for the invalid-key message.
                errorMessage = "${e.message ?: ""}"
                Timber.tag("<><>").e("isInProgress = false")
            } finally {
                // Placed in finally so the progress dialog is dismissed after both success and
                // failure.
                runOnUiThread {
                    dialogWithProgressbar.dismiss()
                    if (isSuccess) {
                        startActivityWithDefaultAnimations(
                            this@MainActivity,
                            EncryptSuccessActivity.launchActivity(context, secureKey, encryptedText)
                        )
                    } else {
                        // Because of this fallback, showEncryptDecryptError always receives a
                        // non-empty message from this method, and its generic message is not
                        // reached.
                        if (errorMessage.isEmpty()) {
                            errorMessage = context.getString(R.string.msg_invalid_secure_key_password)
                        }
                        showEncryptDecryptError(errorMessage)
                    }


                }
            }
        }
    }

    private fun decryptText(context: Context, secureKey: String) {
        // Reads the same four settings as encryptText; decryption works only if they and the key
        // match those used to encrypt.
        val selectedAlgorithm = PreferenceUtils.getCryptoAlgorithmFromPref()
        val selectedMode = PreferenceUtils.getCryptoModeFromPref()
        val selectedPadding = PreferenceUtils.getCryptoPaddingFromPref()
        val selectedIVKey = PreferenceUtils.getCryptoIVFromPref()

        var dialogWithProgressbar =
            DialogWithProgressbar(this, getString(R.string.label_preparing_with_dots))
        dialogWithProgressbar.setCancelable(true)
        dialogWithProgressbar.create()
        dialogWithProgressbar.show()
        var decryptedText: String = ""
        var isSuccess: Boolean = false
        var errorMessage: String = ""
        doAsync {
            try {
                val keyBytes: ByteArray = secureKey.toByteArray()
                val secretKeySpec = SecretKeySpec(keyBytes, selectedAlgorithm)
                val cipher: Cipher =
                    Cipher.getInstance("${selectedAlgorithm}/${selectedMode}/${selectedPadding}")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    secretKeySpec,
                    IvParameterSpec(selectedIVKey.toByteArray())
                )

                val plainText = binding.tvContent.text.toString()
                // The content must be Base64. Malformed input makes decode throw
                // IllegalArgumentException, and a wrong key or IV usually fails at doFinal with a
                // padding error; both are caught below.
                val plainTextBytes: ByteArray =
                    Base64.decode(plainText, Base64.DEFAULT)
                val decoded = cipher.doFinal(plainTextBytes)

                // The bytes are turned into a string as UTF-8, the same charset encryptText uses
                // on the plain text.
                decryptedText = String(decoded)
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = "${e.message ?: ""}"
                Timber.tag("<><>").e("isInProgress = false")
            } finally {
                runOnUiThread {
                    dialogWithProgressbar.dismiss()
                    if (isSuccess) {
                        startActivityWithDefaultAnimations(
                            this@MainActivity,
                            DecryptSuccessActivity.launchActivity(context, secureKey, decryptedText)
                        )
                    } else {
                        if (errorMessage.isEmpty()) {
                            errorMessage = context.getString(R.string.msg_invalid_secure_key_password)
                        }
                        showEncryptDecryptError(errorMessage)
                    }
                }
            }
        }
    }

    internal fun showEncryptDecryptError(errorMessage: String?) {
        // A null or empty message falls back to the generic something-went-wrong text.
        if ((errorMessage?.length ?: 0) > 0) {
            showErrorInEncryptionDialog(errorMessage ?: "")
        } else {
            showErrorInEncryptionDialog(
                getString(R.string.msg_something_went_wrong)
            )
        }
    }

    private fun showErrorInEncryptionDialog(message: String) {
        // Any exception while building or showing the dialog is printed and swallowed, so in that
        // case no message appears.
        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setTitle(null)
            builder.setMessage(message)
            builder.setPositiveButton(resources.getString(R.string.label_close)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Builds the same kind of dialog as the error dialog but with an okay button; the menu uses it
     * for the no-internet notice.
     */
    internal fun showAlert(message: String) {
        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setTitle(null)
            builder.setMessage(message)
            builder.setPositiveButton(resources.getString(R.string.label_okay)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    override fun onBackPressed() {
        try {
            // The first press sets the flag and shows a toast, and a second press within two
            // seconds exits. For example, presses at 0 s and 1.5 s exit, while a second press at
            // 2.5 s only shows the toast again.
            if (doubleTapToExit) {
                super.onBackPressed()
                return
            }

            this.doubleTapToExit = true
            Toast.makeText(
                this,
                getString(R.string.msg_press_back_again_to_exit),
                Toast.LENGTH_SHORT
            ).show()
            Handler().postDelayed({ doubleTapToExit = false }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun onPause() {
        // The banner is paused before super.onPause, and in onResume it is resumed after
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
        // Both banner references go to AdsUtils before super.onDestroy, including the one left
        // null by loadAds.
        AdsUtils.destroyBannerAppLovin(maxAdView)
        AdsUtils.destroyBannerAdMob(adView)
        super.onDestroy()
    }

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK removes every activity in the task, so this
         * MainActivity becomes its only activity and back then leaves the app.
         */
        fun launchActivityWithClear(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

}
