/*
 * Runs the startup screen: it shows the version, then, if online or already cached as premium,
 * observes view model states, starts anonymous sign-in and connects billing. A config-success
 * state triggers a version check that either sends the user to the Play Store or opens the home or
 * intro screen. In parallel, a successful billing setup queries one-time purchases; those
 * containing the main product are acknowledged if needed and cached as premium, and an empty or
 * failed query clears that cache. Purchase updates from the listener pass through the same check.
 */
package privario.directshortcuts.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

import javax.inject.Inject

import timber.log.Timber

import privario.directshortcuts.R
import privario.directshortcuts.api.authentication.LoggedInUserCache
import privario.directshortcuts.application.EDTApplication
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.base.viewmodelprovider.ViewModelFactory
import privario.directshortcuts.databinding.ActivitySplashBinding
import privario.directshortcuts.extension.hideSystemUI
import privario.directshortcuts.extension.isConnectedToInternet
import privario.directshortcuts.extension.navigateToPlayStore
import privario.directshortcuts.extension.showLongToast
import privario.directshortcuts.extension.showNoInternetSnackBar
import privario.directshortcuts.extension.startActivityWithFadeInAnimation
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.ui.home.HomeActivity
import privario.directshortcuts.ui.intro.AppIntroActivity
import privario.directshortcuts.ui.purchase.PurchaseActivity
import privario.directshortcuts.ui.splash.viewmodel.SplashViewModel

class SplashActivity : BaseActivity(), PurchasesUpdatedListener {

    private lateinit var binding: ActivitySplashBinding

    private lateinit var splashViewModel: SplashViewModel

    /**
     * Built in initInAppPurchase; checkPurchaseObj uses it only from callbacks of this client,
     * which exist only after it is built.
     */
    private lateinit var billingClient: BillingClient

    /**
     * True only after setup reports OK; reset when the service disconnects.
     */
    private var isBillingInitializeSuccess: Boolean = false

    /**
     * Filled by component.inject in onCreate, which must run before ViewModelProvider reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SplashViewModel>

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    companion object {
        fun getIntentClear(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops the existing task, so the startup flow restarts as
            // the only screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    private fun initInAppPurchase(context: Context) {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                // Any response other than OK counts as failure; no purchase query runs and no
                // retry is made here.
                isBillingInitializeSuccess = responseCode == BillingClient.BillingResponseCode.OK

                if (isBillingInitializeSuccess) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                isBillingInitializeSuccess = false
            }
        })
    }

    private fun listenToViewModel() {
        // The subscription is registered before signInAnonymous is called, so the observer is in
        // place when states arrive.
        autoDispose(splashViewModel.splashViewState.subscribeAndObserveOnMainThread {
            when (it) {
                is SplashViewModel.SplashViewState.ErrorMessage -> {
                    // An error only shows a toast; the progress bar stays as it was and no
                    // navigation happens.
                    showLongToast(it.errorMessage)
                }

                is SplashViewModel.SplashViewState.LoadingState -> {
                    progressBarVisibility(it.isLoading)
                }

                is SplashViewModel.SplashViewState.FirestoreConfigSuccess -> {
                    // checkAppVersion reads the config from loggedInUserCache, not from this state
                    // object.
                    checkAppVersion()
                }
            }
        })
        splashViewModel.signInAnonymous()
    }

    /**
     * A VersionCode of -1 skips the comparison. Example: installed 12, config 15, IsForcefully
     * true gives a toast, the Play Store and finish(); with IsForcefully false it gives a toast
     * and then the next screen; installed 15 against 15 goes straight on.
     */
    private fun checkAppVersion() {
        val currentAppConfig = loggedInUserCache.appConfig
        if (currentAppConfig != null) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // toInt keeps the low 32 bits of the long code, which hold the plain versionCode.
            val currentInstalledVersion = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            val newAvailableVersion = currentAppConfig.VersionCode
            val isForcefullyUpdate = currentAppConfig.IsForcefully
            if (newAvailableVersion != -1) {
                if (currentInstalledVersion < newAvailableVersion) {
                    val message = getString(R.string.msg_new_version_to_available)
                    showLongToast(message)
                    if (isForcefullyUpdate) {
                        navigateToPlayStore()
                        finish()
                    } else {
                        startNextActivity()
                    }
                } else {
                    startNextActivity()
                }
            } else {
                startNextActivity()
            }
        } else {
            // Without a config the screen hides the progress bar, shows an error and stays here
            // with no retry.
            progressBarVisibility(false)
            val message = getString(R.string.msg_something_went_wrong)
            showLongToast(message)
        }
    }

    private fun startNextActivity() {
        progressBarVisibility(false)
        // The terms flag picks home or intro; both intents clear the task, and finish() keeps the
        // splash off the back stack.
        if (loggedInUserCache.isTNCAcceptedLocalPref) {
            startActivityWithFadeInAnimation(HomeActivity.getIntentWithClear(this))
        } else {
            startActivityWithFadeInAnimation(AppIntroActivity.getIntentWithClear(this))
        }
        finish()
    }

    private fun progressBarVisibility(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun listenToViewEvents() {
        val versionLabel = String.format(
            getString(R.string.label_version_with_colon),
            packageManager.getPackageInfo(packageName, 0).versionName
        )
        binding.tvVersion.text = versionLabel
        // Offline users already cached as premium still proceed; others get a snackbar whose
        // lambda reruns this method, repeating the check.
        if (isConnectedToInternet()) {
            listenToViewModel()
            initInAppPurchase(this)
        } else {
            if (loggedInUserCache.isPremiumLocalPref) {
                listenToViewModel()
                initInAppPurchase(this)
            } else {
                showNoInternetSnackBar(binding.root, true) {
                    listenToViewEvents()
                }
            }
        }
    }

    //-- Activity Methods --//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUI()
        // Injection comes before the ViewModelProvider call, and inflation before
        // listenToViewEvents, because both read lateinit fields.
        EDTApplication.component.inject(this)
        splashViewModel =
            ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listenToViewEvents()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            // ALREADY_OWNED with no list just sets premium and returns; with a list it falls
            // through to the loop below.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases == null) {
                    loggedInUserCache.isPremiumLocalPref = true
                    return
                }
            }
        }

        // Only purchases whose products include the main identifier are checked; a purchase
        // holding only the extra product is skipped.
        purchases?.forEach { purchaseObj ->
            purchaseObj.products.find { purchaseItem ->
                purchaseItem == PurchaseActivity.OneTimePurchaseProductIdMain
            }?.let {
                checkPurchaseObj(purchaseObj)
            }
        }
    }

    private fun checkPurchaseObj(purchaseObj: Purchase) {
        // Pending or unspecified purchases return here without changing the cache.
        if (purchaseObj.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }

        if (!purchaseObj.isAcknowledged) {
            val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseObj.purchaseToken)
                    .build()
            // Acknowledgment is asynchronous and its result is only logged; the cache below is
            // updated without waiting for it.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("<><><>").e("Acknowledge Success")
                } else {
                    Timber.tag("<><><>").e("Acknowledge Fail")
                }
            }
        }

        loggedInUserCache.purchaseJsonLocalPref = purchaseObj.originalJson
        loggedInUserCache.isPremiumLocalPref = true

        Timber.tag("<><><>").i("Purchase stored: ${purchaseObj.products}")
    }

    private fun queryPurchases() {
        // Only INAPP products are queried.
        val queryPurchasesParams: QueryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) {
                billingResult,
                list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A non-empty list with no main product leaves the cached premium state unchanged;
                // only an empty list or a failed query clears it.
                if (list.isNotEmpty()) {
                    list.forEach { purchaseObj ->
                        purchaseObj.products.find { purchaseItem ->
                            purchaseItem == PurchaseActivity.OneTimePurchaseProductIdMain
                        }?.let {
                            checkPurchaseObj(purchaseObj)
                        }
                    }
                } else {
                    loggedInUserCache.purchaseJsonLocalPref = ""
                    loggedInUserCache.isPremiumLocalPref = false
                }
            } else {
                loggedInUserCache.purchaseJsonLocalPref = ""
                loggedInUserCache.isPremiumLocalPref = false
            }
        }
    }
}
