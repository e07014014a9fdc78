/*
 * The screen keeps the working text in textContent, and only an OK result from the add/update
 * screen changes it. It turns that text into cipher text or plain text with a key typed into the
 * PIN/password sheet. encrypt and decrypt share secretKey, which derives the key bytes from the
 * typed key and a random per-message salt. Both also agree on the layout of salt, then IV, then
 * cipher text, so a change to either side or to CryptoConstants stops older cipher texts from
 * decrypting. A successful result opens the output screen and asks the view model for an
 * interstitial. Banner ads follow the resume, pause and destroy callbacks.
 */
package privario.directshortcuts.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import privario.directshortcuts.R
import privario.directshortcuts.activities.PurchaseActivity
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.api.other.MainMenuItemState
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.base.viewmodelprovider.ViewModelFactory
import privario.directshortcuts.constants.CryptoConstants
import privario.directshortcuts.databinding.ActivityHomeBinding
import privario.directshortcuts.extension.contactUs
import privario.directshortcuts.extension.moreApps
import privario.directshortcuts.extension.navigateToPlayStore
import privario.directshortcuts.extension.showToast
import privario.directshortcuts.extension.startActivityWithBottomInAnimation
import privario.directshortcuts.extension.startActivityWithDefaultAnimation
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks
import privario.directshortcuts.ui.about.AboutAppActivity
import privario.directshortcuts.ui.addupdatetext.AddUpdateTextActivity
import privario.directshortcuts.ui.home.mainmenu.MainMenuBottomSheet
import privario.directshortcuts.ui.home.password.EnterPINOrPasswordBottomSheet
import privario.directshortcuts.ui.home.viewmodel.HomeViewModel
import privario.directshortcuts.ui.output.EncryptionOutputActivity
import privario.directshortcuts.ui.policy.PrivacyPolicyActivity
import privario.directshortcuts.utils.AdsUtils
import privario.directshortcuts.utils.PreferenceUtils

/**
 * The text to work on, encrypt and decrypt with a key from the key sheet, and the menu.
 */
class HomeActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<HomeViewModel>

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityHomeBinding

    private lateinit var homeViewModel: HomeViewModel

    private var textContent: String = ""

    private var adView: AdView? = null
    private var maxAdView: MaxAdView? = null

    /**
     * The launcher is registered as a property initializer, so it exists before the activity
     * reaches STARTED, which registerForActivityResult requires. A cancelled result or a missing
     * extra leaves the text unchanged.
     */
    private val addUpdateTextLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val text = it.data?.getStringExtra(AddUpdateTextActivity.INTENT_EXTRA_TEXT_CONTENT)
        if (it.resultCode == Activity.RESULT_OK && text != null) {
            textContent = text
            binding.tvTextContent.text = text
        }
    }

    companion object {
        /**
         * With NEW_TASK and CLEAR_TASK together, the screens already in the task are removed and
         * this activity becomes its only entry.
         */
        fun getIntentWithClear(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /**
         * Base64 of salt, IV and cipher text, so that the key alone decrypts it.
         */
        fun encrypt(text: String, key: String): String {
            // A fresh random salt and IV are drawn for every call, so encrypting the same text
            // with the same key gives different output each time.
            val random = SecureRandom()
            val salt = ByteArray(CryptoConstants.SALT_LENGTH).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(CryptoConstants.TRANSFORMATION)
            val iv = ByteArray(cipher.blockSize).also { random.nextBytes(it) }
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, salt), IvParameterSpec(iv))
            // The output is SALT_LENGTH + blockSize + cipher text bytes. For example, with a
            // 16-byte salt and a 16-byte block, bytes 0–15 are the salt, 16–31 the IV and the
            // cipher text starts at 32, which is the same split decrypt uses.
            return Base64.encodeToString(salt + iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        }

        /**
         * Throws when the text is no cipher text of this app or the key is wrong.
         */
        fun decrypt(cipherText: String, key: String): String {
            // trim removes surrounding whitespace from pasted text, and DEFAULT accepts line
            // breaks. Invalid Base64 throws IllegalArgumentException, which the caller turns into
            // the invalid-key dialog.
            val data = Base64.decode(cipherText.trim(), Base64.DEFAULT)
            val cipher = Cipher.getInstance(CryptoConstants.TRANSFORMATION)
            val ivEnd = CryptoConstants.SALT_LENGTH + cipher.blockSize
            // At least one cipher-text byte must follow the salt and IV. Input of ivEnd bytes or
            // fewer fails here instead of inside the cipher.
            require(data.size > ivEnd) { "Not an encrypted text" }
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey(key, data.copyOfRange(0, CryptoConstants.SALT_LENGTH)),
                IvParameterSpec(data.copyOfRange(CryptoConstants.SALT_LENGTH, ivEnd))
            )
            // doFinal reads the cipher text in place starting at ivEnd, without copying it out
            // first. The bytes are decoded as UTF-8, the same charset toByteArray used in encrypt.
            return String(cipher.doFinal(data, ivEnd, data.size - ivEnd))
        }

        private fun secretKey(key: String, salt: ByteArray): SecretKeySpec {
            // PBEKeySpec takes the key length in bits and the iteration count as KEY_LENGTH times
            // ITERATION_MULTIPLIER. Changing KEY_LENGTH therefore changes both the key size and
            // the work factor.
            val spec = PBEKeySpec(
                key.toCharArray(), salt,
                CryptoConstants.KEY_LENGTH * CryptoConstants.ITERATION_MULTIPLIER, CryptoConstants.KEY_LENGTH
            )
            val keyBytes = SecretKeyFactory.getInstance(CryptoConstants.ALGORITHM_PBKDF).generateSecret(spec).encoded
            return SecretKeySpec(keyBytes, CryptoConstants.ALGORITHM_AES)
        }
    }

    /**
     * Each click stream is throttled to one click per half second and handed to autoDispose, so a
     * double tap does not open two sheets or launch a screen twice.
     */
    private fun listenToViewEvents() {
        autoDispose(binding.ivAddText.throttleClicks().subscribeAndObserveOnMainThread {
            addUpdateTextLauncher.launch(AddUpdateTextActivity.getIntent(this, textContent))
        })

        autoDispose(binding.btnEncrypt.throttleClicks().subscribeAndObserveOnMainThread {
            openEnterPINOrPassword(true)
        })

        autoDispose(binding.btnDecrypt.throttleClicks().subscribeAndObserveOnMainThread {
            openEnterPINOrPassword(false)
        })

        autoDispose(binding.ivMenu.throttleClicks().subscribeAndObserveOnMainThread {
            openMainMenu()
        })

        autoDispose(binding.ivUpgrade.throttleClicks().subscribeAndObserveOnMainThread {
            startActivityWithDefaultAnimation(PurchaseActivity.launchActivity(this))
        })

        // When the view model emits this state, the next interstitial gets loaded.
        autoDispose(homeViewModel.homeViewState.subscribeAndObserveOnMainThread {
            when (it) {
                HomeViewModel.HomeViewState.HandleInterstitialAdState -> homeViewModel.loadInterstitialAd()
            }
        })
    }

    private fun openEnterPINOrPassword(isEncrypt: Boolean) {
        // With no text there is nothing to process: a toast is shown and no sheet opens.
        if (textContent.isEmpty()) {
            showToast(getString(R.string.msg_enter_text_to_encrypt_decrypt))
            return
        }
        val bottomSheet = EnterPINOrPasswordBottomSheet()
        // A new subscription is added each time the sheet opens. The sheet is dismissed before the
        // work runs so that the dialog or next screen appears without it.
        autoDispose(bottomSheet.continueButtonClick.subscribeAndObserveOnMainThread { key ->
            bottomSheet.dismissBottomSheet()
            // Any exception from either direction, whether bad Base64, data that is too short or a
            // cipher failure, becomes null and leads to the same dialog.
            val result = try {
                if (isEncrypt) encrypt(textContent, key) else decrypt(textContent, key)
            } catch (e: Exception) {
                null
            }
            if (result == null) {
                AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setMessage(R.string.msg_invalid_secure_key_password)
                    .setPositiveButton(R.string.label_ok, null)
                    .show()
            } else {
                // The output screen receives both the key and the result. The interstitial request
                // comes after the screen has been started.
                startActivityWithDefaultAnimation(EncryptionOutputActivity.getIntent(this, key, result))
                homeViewModel.showInterstitialAd(this)
            }
        })
        bottomSheet.show(supportFragmentManager, EnterPINOrPasswordBottomSheet::class.java.simpleName)
    }

    /**
     * Each menu choice first dismisses the sheet and then runs its action.
     */
    private fun openMainMenu() {
        val bottomSheet = MainMenuBottomSheet()
        autoDispose(bottomSheet.mainMenuItemClick.subscribeAndObserveOnMainThread {
            bottomSheet.dismissBottomSheet()
            when (it) {
                MainMenuItemState.RemoveAds -> startActivityWithDefaultAnimation(PurchaseActivity.launchActivity(this))
                MainMenuItemState.AboutApp -> startActivityWithBottomInAnimation(AboutAppActivity.getIntent(this))
                MainMenuItemState.MoreApps -> moreApps()
                MainMenuItemState.RateUs -> navigateToPlayStore()
                MainMenuItemState.PrivacyPolicy -> startActivityWithDefaultAnimation(PrivacyPolicyActivity.getIntent(this))
                MainMenuItemState.ContactUs -> contactUs()
            }
        })
        bottomSheet.show(supportFragmentManager, MainMenuBottomSheet::class.java.simpleName)
    }

    private fun loadBannerAd() {
        // Premium users get the banner container removed. Otherwise the network is chosen by an
        // exact match on the stored type, and any other value falls through to AdMob.
        if (loggedInUserCache.isPremiumLocalPref) {
            binding.llBannerAd.visibility = View.GONE
        } else if (PreferenceUtils.getAdsNetworkTypeFromPref() == "AppLovin") {
            maxAdView = AdsUtils.initLoadBannerAppLovin(this).also { binding.llBannerAd.addView(it) }
        } else {
            // The view is added first, then initBannerAdMob sets its size and unit id, which
            // loadBannerAdMob reads back. For that reason the init call must come before the load
            // call.
            adView = AdView(this).also {
                binding.llBannerAd.addView(it)
                AdsUtils.initBannerAdMob(this, it)
                AdsUtils.loadBannerAdMob(it)
            }
        }
    }

    //-- Activity Methods --//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EDTApplication.component.inject(this)
        // The view model can only be built after inject, because the factory is an injected field.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listenToViewEvents()
        loadBannerAd()
        // Loading the interstitial here means one may be ready by the time the first result is
        // shown.
        homeViewModel.loadInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the upgrade icon disappears after returning from a
        // completed purchase.
        binding.ivUpgrade.visibility = if (loggedInUserCache.isPremiumLocalPref) View.GONE else View.VISIBLE
        // Only one of the two banner fields is ever set, and the helpers do nothing for null.
        AdsUtils.resumeBannerAdMob(adView)
        AdsUtils.resumeBannerAppLovin(maxAdView)
    }

    override fun onPause() {
        AdsUtils.pauseBannerAdMob(adView)
        AdsUtils.pauseBannerAppLovin(maxAdView)
        super.onPause()
    }

    override fun onDestroy() {
        AdsUtils.destroyBannerAdMob(adView)
        AdsUtils.destroyBannerAppLovin(maxAdView)
        super.onDestroy()
    }
}
