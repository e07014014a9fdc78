/*
 * Shows a splash screen that, when online, either reuses cached app and ad configuration or
 * fetches it from Firestore, then routes to the main or intro screen, while separately connecting
 * to Play Billing to refresh the stored premium state. onCreate starts two independent chains. The
 * config chain runs checkPreferenceForConfig, optionally a Firebase anonymous sign-in, the view
 * model's Firestore fetch and a version check, then startNextActivity. The billing chain runs
 * initInAppPurchase, loadProduct and queryPurchases, feeding purchases through checkPurchaseList
 * into checkPurchaseObj. Both chains write their results to PreferenceUtils, and billing callbacks
 * can arrive after the splash has already finished.
 */
package privario.directshortcuts.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import privario.directshortcuts.R
import privario.directshortcuts.api.FirestoreViewModel
import privario.directshortcuts.api.NetworkState
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.extension.hideSystemUI
import privario.directshortcuts.base.extentions.showLongToast
import privario.directshortcuts.base.extentions.startActivityWithDefaultAnimations
import privario.directshortcuts.base.extentions.subscribeAndObserveOnMainThread
import privario.directshortcuts.databinding.ActivitySplashBinding
import privario.directshortcuts.models.AdMobConfig
import privario.directshortcuts.models.AppConfig
import privario.directshortcuts.models.AppLovinConfig
import privario.directshortcuts.utils.AppInfoUtil
import privario.directshortcuts.utils.NetworkUtils
import privario.directshortcuts.utils.PreferenceUtils

/**
 * Implements PurchasesUpdatedListener so that the billing client built in initInAppPurchase
 * reports purchase updates to onPurchasesUpdated here.
 */
class SplashActivity : BaseActivity(), PurchasesUpdatedListener {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var billingClient: BillingClient
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var firebaseAuth: FirebaseAuth

    /**
     * Set only by the billing connection callbacks; loadProduct starts a new connection when this
     * is false.
     */
    private var isBillingInitializeSuccess = false
    private var isProductLoaded: Boolean = false
    /**
     * Stored together with isProductLoaded when loadProduct finds the one-time SKU.
     */
    private var skuDetails: SkuDetails? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUI()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        // With no connection the progress bar is hidden, a toast is shown and neither chain
        // starts, so the splash stays with no navigation.
        if (NetworkUtils.isConnectedToInternet(this)) {
            checkPreferenceForConfig(this)
            initInAppPurchase(this)
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            showLongToast(this, this.getString(R.string.msg_no_internet))
        }
    }

    private fun initViews() {
        firestoreViewModel =
            ViewModelProvider(this)[FirestoreViewModel::class.java]
        // The versionName from PackageManager is inserted into the label's format string.
        binding.tvVersion.text =
            String.format(getString(R.string.label_version_with_colon), packageManager.getPackageInfo(packageName, 0).versionName)
        binding.progressBar.visibility = View.VISIBLE
    }

    // With all configs cached, Firestore is only queried when the check count is 10
    private fun checkPreferenceForConfig(context: Context) {
        val appConfig: AppConfig? = PreferenceUtils.getAppConfigFromPref()
        val adMobConfig: AdMobConfig? = PreferenceUtils.getAdMobConfigFromPref()
        val appLovinConfig: AppLovinConfig? = PreferenceUtils.getAppLovinConfigFromPref()
        // A single missing cached config forces the Firestore path; for example, a cached
        // AppConfig with a null AppLovinConfig still goes to checkFirebaseCurrentUser.
        if (appConfig != null && adMobConfig != null && appLovinConfig != null) {
            val preferenceCheckCount: Int = PreferenceUtils.preferenceCheckCountFromPref
            PreferenceUtils.setPreferenceCheckCountToPref(preferenceCheckCount)
            if (preferenceCheckCount == 10) {
                checkFirebaseCurrentUser(context)
            } else {
                // When the cache is used, a one-second timer keeps the splash visible before
                // startNextActivity runs on the main thread.
                val observable: Observable<Long> = Observable.timer(1000, TimeUnit.MILLISECONDS)
                autoDispose(
                    subscribeAndObserveOnMainThread(observable) {
                        startNextActivity(context)
                    }
                )
            }
        } else {
            checkFirebaseCurrentUser(context)
        }
    }

    /**
     * The Firestore fetch runs only with a signed-in Firebase user; an existing session is reused,
     * otherwise an anonymous sign-in runs first.
     */
    private fun checkFirebaseCurrentUser(context: Context) {
        firebaseAuth = FirebaseAuth.getInstance()

        if (firebaseAuth.currentUser != null) {
            getAllConfigFromFirestore(context)
        } else {
            signInAnonymous(context)
        }
    }

    private fun signInAnonymous(context: Context) {
        // This default is replaced by the exception's message only when that message is non-null
        // and non-empty, both in the task failure and in the synchronous catch.
        var errorMsg: String = getString(R.string.msg_something_went_wrong)
        try {
            // The listener is bound to this activity, so the completion callback is scoped to its
            // lifecycle.
            firebaseAuth.signInAnonymously().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    getAllConfigFromFirestore(context)
                } else {
                    binding.progressBar.visibility = View.INVISIBLE
                    task.exception?.let { exception ->
                        exception.printStackTrace()
                        if (exception.message != null && exception.message!!.isNotEmpty()) {
                            errorMsg = exception.message!!
                        }
                    }
                    showLongToast(this, errorMsg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e.message != null && e.message!!.isNotEmpty()) {
                errorMsg = e.message!!
            }
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
        }
    }

    private fun getAllConfigFromFirestore(context: Context) {
        // The LiveData is observed with this activity as owner and may emit more than once;
        // statuses other than SUCCESS and ERROR fall into the empty else branch.
        firestoreViewModel.getAllConfigFromFirestore(context).observe(this) {
            if (it != null) {
                when (it.status) {
                    NetworkState.SUCCESS -> {
                        if (it.data == true) {
                            // The config is read back from preferences, not from the emitted
                            // result, and a missing one shows a generic error without navigating.
                            val appConfig: AppConfig? = PreferenceUtils.getAppConfigFromPref()
                            if (appConfig != null) {
                                val versionCode: Int = appConfig.VersionCode
                                val isForcefully: Boolean = appConfig.IsForcefully
                                val currentAppVersionCode: Int = packageManager.getPackageInfo(packageName, 0).versionCode
                                // Example: installed versionCode 5 and config VersionCode 7 with
                                // IsForcefully true opens the Play Store without finishing the
                                // splash; with IsForcefully false a toast is shown and navigation
                                // continues. Equal or higher installed versions continue silently.
                                if (currentAppVersionCode < versionCode) {
                                    if (isForcefully) {
                                        AppInfoUtil.navigateToPlayStore(this)
                                    } else {
                                        showLongToast(this, getString(R.string.msg_new_version_to_available))
                                        startNextActivity(context)
                                    }
                                } else {
                                    startNextActivity(context)
                                }
                            } else {
                                showLongToast(this, getString(R.string.msg_something_went_wrong))
                            }
                        } else {
                            showLongToast(this, getString(R.string.msg_something_went_wrong))
                        }
                    }
                    NetworkState.ERROR -> {
                        // On ERROR the progress bar is hidden and the splash stays without
                        // navigation.
                        binding.progressBar.visibility = View.INVISIBLE
                        showLongToast(this, it.message)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Picks the next screen by the terms-accepted flag; finish() removes the splash from the back
     * stack.
     */
    private fun startNextActivity(context: Context) {
        binding.progressBar.visibility = View.INVISIBLE
        if (PreferenceUtils.getIsTNCAcceptedFromPref()) {
            startActivityWithDefaultAnimations(this, MainActivity.launchActivityWithClear(context))
        } else {
            startActivityWithDefaultAnimations(this, AppIntroActivity.launchActivityWithClear(context))
        }
        finish()
    }

    private fun initInAppPurchase(context: Context) {
        try {
            // The billing client calls enablePendingPurchases before build, and this activity is
            // set as its purchases listener.
            billingClient =
                BillingClient
                    .newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build()

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Only the flag is cleared here; a later loadProduct call is what starts a new
                    // connection.
                    isBillingInitializeSuccess = false
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Product details and existing purchases are both queried only after a setup
                    // that returns OK.
                    isBillingInitializeSuccess = billingResult.responseCode == BillingResponseCode.OK
                    if (isBillingInitializeSuccess) {
                        loadProduct()
                        queryPurchases()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun queryPurchases() {
        // Queries one-time purchases the store already knows about; a non-OK result is ignored,
        // leaving the stored premium flag as it was.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, list ->
            if (result.responseCode == BillingResponseCode.OK) {
                checkPurchaseList(list)
            }
        }
    }

    private fun checkPurchaseList(purchasesList: MutableList<Purchase>?) {
        // A null or empty list clears both the premium flag and the stored purchase JSON.
        if (purchasesList == null || purchasesList.isEmpty()) {
            PreferenceUtils.setIsPremiumToPref(false)
            PreferenceUtils.setPurchaseJsonToPref("")
        } else {
            for (purchase in purchasesList) {
                val skusList: ArrayList<String> = purchase.skus
                if (skusList.isNotEmpty()) {
                    // Only PURCHASED purchases that include the one-time SKU count, so a pending
                    // purchase is skipped; a non-empty list with no match leaves the preferences
                    // unchanged.
                    if (skusList.contains("in_app_purchase_one_time_1") &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        checkPurchaseObj(purchase)
                    }
                }
            }
        }
    }

    private fun loadProduct() {
        try {
            if (isBillingInitializeSuccess) {
                val skusList: MutableList<String> =
                    arrayListOf(
                        "in_app_purchase_one_time_1"
                    )

                val params: SkuDetailsParams =
                    SkuDetailsParams.newBuilder()
                        .setSkusList(skusList)
                        .setType(BillingClient.SkuType.INAPP)
                        .build()

                billingClient.querySkuDetailsAsync(params) { result, detailsList ->
                    if (result.responseCode == BillingResponseCode.OK && detailsList != null) {
                        // The first entry with the one-time SKU is chosen; if none matches, the
                        // previous values stay untouched.
                        val skuDetails = detailsList.firstOrNull {
                            it.sku == "in_app_purchase_one_time_1"
                        }

                        if (skuDetails != null) {
                            this.skuDetails = skuDetails
                            this.isProductLoaded = true
                        }
                    }
                }
            } else {
                // Without a connection this starts a new one, whose successful setup calls
                // loadProduct again.
                initInAppPurchase(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        try {
            // An already-owned result with no list sets premium at once, then queryPurchases
            // fetches the owned purchase so its JSON can be stored and acknowledged.
            if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED && purchases == null) {
                try {
                    PreferenceUtils.setIsPremiumToPref(true)
                    queryPurchases()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Every other result, including errors with a null list, goes through
            // checkPurchaseList.
            checkPurchaseList(purchases)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkPurchaseObj(purchaseObj: Purchase) {
        // Only unacknowledged purchases are sent for acknowledgement, and the asynchronous result
        // is just logged.
        if (!purchaseObj.isAcknowledged) {
            val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseObj.purchaseToken)
                    .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                val response: Int = billingResult.responseCode
                if (response == BillingResponseCode.OK) {
                    Timber.tag("<><>").e("Acknowledge Success")
                } else {
                    Timber.tag("<><>").e("Acknowledge Fail")
                }
            }
        }

        // The preferences are written immediately, without waiting for the acknowledgement; with
        // several matching purchases, the JSON of the last one processed is kept.
        PreferenceUtils.setPurchaseJsonToPref(purchaseObj.originalJson)
        PreferenceUtils.setIsPremiumToPref(true)
    }
}
