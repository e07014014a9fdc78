/*
 * Sells a one-time in-app product through Google Play Billing and records premium status in
 * preferences. onCreate binds the layout and opens a billing connection. When setup succeeds,
 * loadProduct fetches prices for two product IDs and queryPurchases checks what is already owned.
 * The Buy button starts a purchase only when the device is online and the product details have
 * loaded. Purchase updates from Play and the owned-purchase query both go through
 * checkPurchaseList, which acknowledges a matching purchase if needed, shows an alert and stores
 * the premium flag.
 */
package privario.directshortcuts.activities

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import timber.log.Timber
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.databinding.ActivityPurchaseBinding
import privario.directshortcuts.utils.NetworkUtils
import privario.directshortcuts.utils.PreferenceUtils

class PurchaseActivity : BaseActivity(), View.OnClickListener, PurchasesUpdatedListener {

    private lateinit var binding: ActivityPurchaseBinding

    // Billing Client.
    private lateinit var billingClient: BillingClient

    // Billing Initialize Flag.
    private var isBillingInitializeSuccess = false

    // Product Load Flag.
    private var isProductLoaded = false

    private lateinit var skuDetails: SkuDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()

        // Runs after initView because the price-query callback writes to binding views.
        initInAppPurchase(this@PurchaseActivity)
    }

    private fun initView() {
        // Set Click Listener on Views.
        binding.ivBack.setOnClickListener(this)
        binding.btnBuyPremium.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.btnBuyPremium -> {
                purchaseClick()
            }
        }
    }

    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun launchActivity(context: Context): Intent {
            return Intent(context, PurchaseActivity::class.java)
        }
    }

    /**
     * Initialize BillingClient and set Listener.
     */
    private fun initInAppPurchase(context: Context) {
        try {
            // setListener(this) sends every purchase result to onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    isBillingInitializeSuccess = false
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Any response other than OK leaves the flag false, so no prices are loaded
                    // and no purchases are checked.
                    isBillingInitializeSuccess =
                        billingResult.responseCode == BillingClient.BillingResponseCode.OK

                    if (isBillingInitializeSuccess) {
                        loadProduct() // Product Information.
                        queryPurchases() // Query Purchase Status for Acknowledge.
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Query Purchase Status for Acknowledge.
     */
    private fun queryPurchases() {
        // Returns the owned INAPP purchases directly instead of through a callback; any result
        // code other than OK is ignored.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

        if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
            checkPurchaseList(purchasesResult.purchasesList)
        }
    }

    /**
     * Check purchase status.
     *
     * @param purchasesList Purchase List.
     */
    private fun checkPurchaseList(purchasesList: MutableList<Purchase>?) {
        // A null or empty list clears the premium flag. A non-empty list with no matching purchase
        // leaves the stored flag as it was.
        if (!purchasesList.isNullOrEmpty()) {
            purchasesList.forEach { purchase ->
                val skusList: List<String> = purchase.skus
                if (skusList.isNotEmpty()) {
                    // Only purchases that include the first product ID and are in the PURCHASED
                    // state are handled, so pending purchases are skipped.
                    if (skusList.any { it == "in_app_purchase_one_time_1" } &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        checkPurchaseObj(purchase)
                    }
                }
            }
        } else {
            PreferenceUtils.setIsPremiumToPref(false)
        }
    }

    /**
     * Load Product Information From Play Store and update to Views.
     */
    private fun loadProduct() {
        try {
            // When billing is not connected, it reconnects instead of querying; that setup
            // callback calls loadProduct again.
            if (isBillingInitializeSuccess) {
                val productList: ArrayList<String> =
                    arrayListOf("in_app_purchase_one_time_1", "in_app_purchase_one_time_2")

                val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
                params.setSkusList(productList).setType(BillingClient.SkuType.INAPP)

                // From the result, the first product's details are kept for purchasing and its
                // price is shown. The second product's price is shown struck through as the
                // regular price. If only the second product comes back, its price still appears
                // but isProductLoaded stays false.
                billingClient.querySkuDetailsAsync(params.build()) { billingResult, mutableList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (mutableList != null) {
                            val skuDetails =
                                mutableList.find { it.sku == "in_app_purchase_one_time_1" }
                            if (skuDetails != null) {
                                this.skuDetails = skuDetails
                                this.isProductLoaded = true

                                binding.tvPurchasePrice.text = skuDetails.price
                            }

                            val skuDetails2 =
                                mutableList.find { it.sku == "in_app_purchase_one_time_2" }
                            if (skuDetails2 != null) {
                                binding.tvRegularPrice.text = skuDetails2.price
                                // OR-ing in the flag keeps the text view's existing paint flags.
                                binding.tvRegularPrice.paintFlags =
                                    binding.tvRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                        }
                    }
                }
            } else {
                initInAppPurchase(this@PurchaseActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Purchase Click
     */
    private fun purchaseClick() {
        // When offline, only a toast is shown and billing is not touched.
        if (NetworkUtils.isConnectedToInternet(this@PurchaseActivity)) {
            if (isProductLoaded) {
                try {
                    val billingFlowParams: BillingFlowParams.Builder =
                        BillingFlowParams.newBuilder()

                    val purchase = billingFlowParams.setSkuDetails(skuDetails).build()

                    billingClient.launchBillingFlow(this@PurchaseActivity, purchase)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // If details have not loaded yet, they are requested again, and the user must tap
                // Buy again once they arrive.
                loadProduct()
            }
        } else {
            val msg: String = resources.getString(R.string.msg_no_internet)
            Toast.makeText(this@PurchaseActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Override this method to get Purchase Status.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        try {
            // ALREADY_OWNED with no purchase list falls back to querying owned purchases. Every
            // other case passes the given list on, even for error codes. For example, a cancelled
            // purchase with a null list reaches the empty branch and clears the premium flag.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (purchases == null) {
                    try {
                        queryPurchases()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }

            checkPurchaseList(purchases)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Check Purchase Status and Store into Preference.
     *
     * @param purchaseObj Purchase Object
     */
    private fun checkPurchaseObj(purchaseObj: Purchase) {
        // Acknowledgement is requested only for purchases not yet acknowledged, and its result is
        // only logged.
        if (!purchaseObj.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                    purchaseObj.purchaseToken
                ).build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("<><>").e("Acknowledge Success")
                } else {
                    Timber.tag("<><>").e("Acknowledge Fail")
                }
            }
        }

        // The alert and preference writes run right away, without waiting for the acknowledgement
        // callback. They also run for already-acknowledged purchases, so opening the screen while
        // owning the product shows the alert again.
        val msg = getString(R.string.msg_purchased_successfully)
        showAlert(msg)

        // Stores the purchase's raw JSON before marking the user as premium.
        PreferenceUtils.setPurchaseJsonToPref(purchaseObj.originalJson)
        PreferenceUtils.setIsPremiumToPref(true)
    }

    private fun showAlert(msg: String) {
        // Any failure while building or showing the dialog is only printed.
        try {
            val alertDialog = AlertDialog.Builder(this@PurchaseActivity, R.style.AlertDialogTheme)
            alertDialog.setTitle(null)
            alertDialog.setMessage(msg)
            alertDialog.setPositiveButton(resources.getString(R.string.label_close)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDlg = alertDialog.create()
            alertDlg.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
