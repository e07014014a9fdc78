/*
 * Lets the user type, paste or edit a block of text and hands it back to the calling activity as a
 * result. A caller builds the launch intent with getIntent, which stores any starting text under
 * INTENT_EXTRA_TEXT_CONTENT. onCreate then wires the view listeners, fills the editor from that
 * extra and, for non-premium users, loads a banner ad. Save is enabled only while the editor holds
 * text, and it returns RESULT_OK with the text under the same extra key. The ad view follows the
 * activity lifecycle through onPause, onResume and onDestroy.
 */
package privario.directshortcuts.ui.addupdatetext

import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jakewharton.rxbinding3.widget.textChanges
import javax.inject.Inject
import timber.log.Timber
import privario.directshortcuts.R
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityAddUpdateTextBinding
import privario.directshortcuts.extension.showToast
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

/**
 * This activity is responsible for adding new text content or updating a selected text content
 * and returning it to the caller.
 */
class AddUpdateTextActivity : BaseActivity() {

    /**
     * This stays null when the user is premium or no banner id is configured, which is why every
     * lifecycle call on it uses a safe call.
     */
    private var adView: AdView? = null

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    private lateinit var binding: ActivityAddUpdateTextBinding

    /**
     * Reads the content from clipboard if it is available and fills it to the view
     *
     */
    private fun copyContentFromClipboard() {
        // Each of the four nested checks falls back to the same "not found" toast: clip present,
        // description present, plain-text MIME type, and clip data present. A plain-text clip
        // whose text is empty leaves the editor unchanged and shows no toast.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            val description = clipboard.primaryClipDescription
            if (description != null) {
                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    val data = clipboard.primaryClip
                    if (data != null) {
                        val clipText: String = data.getItemAt(0).text.toString()
                        if (clipText.isNotEmpty()) {
                            // Only the first clip item is used. It replaces the editor contents
                            // rather than appending to them, and surrounding whitespace is trimmed
                            // first.
                            binding.etTextContent.setText(clipText.trim())
                            // The scroll is posted so it runs after the new text has been laid
                            // out; scrolling at once would use the old content height.
                            binding.svContent.post {
                                binding.svContent.fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    } else {
                        showToast(getString(R.string.msg_content_not_found_in_clipboard))
                    }
                } else {
                    showToast(getString(R.string.msg_content_not_found_in_clipboard))
                }
            } else {
                showToast(getString(R.string.msg_content_not_found_in_clipboard))
            }
        } else {
            showToast(getString(R.string.msg_content_not_found_in_clipboard))
        }
    }

    /**
     * Listens to clicks and text changes of the views.
     */
    private fun listenToViewEvents(context: Context) {
        autoDispose(
            binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
                finish()
            }
        )
        autoDispose(
            binding.ivPaste.throttleClicks().subscribeAndObserveOnMainThread {
                copyContentFromClipboard()
            }
        )
        autoDispose(
            binding.ivEdit.throttleClicks().subscribeAndObserveOnMainThread {
                // This toggle only blocks typing. Save still returns whatever text the field
                // holds, and paste still overwrites it.
                if (binding.etTextContent.isEnabled) {
                    binding.etTextContent.isEnabled = false
                    binding.ivEdit.setImageResource(R.drawable.outline_edit_off_24)
                    showToast(getString(R.string.msg_content_editing_disabled))
                } else {
                    binding.etTextContent.isEnabled = true
                    binding.ivEdit.setImageResource(R.drawable.outline_edit_24)
                    showToast(getString(R.string.msg_content_editing_enabled))
                }
            }
        )
        autoDispose(
            binding.etTextContent.textChanges().subscribeAndObserveOnMainThread {
                if (it.isNotEmpty()) {
                    binding.btnSave.isEnabled = true
                    // The tint is swapped together with isEnabled so the button looks active
                    // (accent colour) or inactive (window background colour).
                    ViewCompat.setBackgroundTintList(
                        binding.btnSave,
                        ContextCompat.getColorStateList(context, R.color.colorAccent)
                    )
                } else {
                    binding.btnSave.isEnabled = false
                    ViewCompat.setBackgroundTintList(
                        binding.btnSave,
                        ContextCompat.getColorStateList(context, R.color.colorWindowBackground)
                    )
                }
            }
        )
        autoDispose(
            binding.btnSave.throttleClicks().subscribeAndObserveOnMainThread {
                val textContent = binding.etTextContent.text.toString()
                // Emptiness is rechecked here, independent of the button state, so an empty string
                // is never returned; whitespace-only text still passes.
                if (textContent.isNotEmpty()) {
                    val intent = Intent()
                    intent.putExtra(INTENT_EXTRA_TEXT_CONTENT, textContent)
                    // The caller reads the text back from this result intent under
                    // INTENT_EXTRA_TEXT_CONTENT.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showToast(getString(R.string.msg_enter_some_text))
                }
            }
        )
    }

    private fun loadBannerAd(mContext: Context) {
        // Premium users get no ad, and the whole banner container is hidden.
        val isPremiumLocalPref: Boolean = loggedInUserCache.isPremiumLocalPref
        if (isPremiumLocalPref) {
            binding.llBannerAd.visibility = View.GONE
        } else {
            val mAdMobConfig = loggedInUserCache.getAdMobConfig()
            // A missing config and a missing BannerId both become an empty string; in either case
            // no AdView is created and adView stays null.
            val mBannerId: String = mAdMobConfig?.BannerId ?: ""
            if (mBannerId.isNotEmpty()) {
                adView = AdView(mContext)
                adView?.let {
                    it.setAdSize(AdSize.MEDIUM_RECTANGLE)
                    it.setAdUnitId(mBannerId)
                    it.loadAd(AdRequest.Builder().build())
                    binding.llBannerAd.addView(it)
                    it.adListener = object : AdListener() {
                        // On failure only the AdView itself is hidden; llBannerAd keeps its own
                        // visibility.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            adView?.visibility = View.GONE
                            Timber.tag("<><><>")
                                .e("Banner_AdFailedToLoad " + adError.message + " " + adError.responseInfo)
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
    }

    /**
     * Load the data from the intent
     */
    private fun loadDataFromIntent() {
        // A missing or empty extra leaves the editor blank, so getIntent with an empty string acts
        // like creating new text.
        if (intent != null) {
            if (intent.hasExtra(INTENT_EXTRA_TEXT_CONTENT)) {
                val textContent = intent.getStringExtra(INTENT_EXTRA_TEXT_CONTENT)
                if (!textContent.isNullOrEmpty()) {
                    binding.etTextContent.setText(textContent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before loadBannerAd, which reads loggedInUserCache.
        EDTApplication.component.inject(this)
        binding = ActivityAddUpdateTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners are attached before loadDataFromIntent so the text-change observer sees the
        // prefilled text and enables save.
        listenToViewEvents(this@AddUpdateTextActivity)
        loadDataFromIntent()
        loadBannerAd(this@AddUpdateTextActivity)
    }

    override fun onDestroy() {
        // The ad is paused and then destroyed before the activity itself is torn down. Both calls
        // do nothing when no ad was created.
        adView?.pause()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    /**
     * The ad is resumed after super.onResume, mirroring onPause, which pauses it before
     * super.onPause.
     */
    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    companion object {
        const val INTENT_EXTRA_TEXT_CONTENT = "INTENT_EXTRA_TEXT_CONTENT"

        /**
         * mTextContent is the starting text to edit. An empty string opens a blank editor, because
         * loadDataFromIntent ignores empty values.
         */
        fun getIntent(mContext: Context, mTextContent: String): Intent {
            val mIntent = Intent(mContext, AddUpdateTextActivity::class.java)
            mIntent.putExtra(INTENT_EXTRA_TEXT_CONTENT, mTextContent)
            return mIntent
        }
    }

}
