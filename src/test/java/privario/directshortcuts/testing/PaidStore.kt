/*
 * A BillingStore for tests that answers every product query with fixed prices and lets each
 * purchase succeed. Purchases append to owned, which purchases() and each purchase result hand out
 * as copies, and acknowledge records each token it is given. Tests read owned and acknowledged
 * afterwards to check what the app bought and acknowledged.
 */
package privario.directshortcuts.testing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Test-only store that sells every product at 1.99 and completes each purchase flow, paid.
 * [owned] holds what the user already owns; [acknowledged] the tokens acknowledged.
 */
class PaidStore(val owned: MutableList<Purchase> = mutableListOf()) : BillingStore() {

    val acknowledged = mutableListOf<String>()

    /**
     * One detail per requested id, in order; the type echoes skuType, and an empty list gives
     * none.
     */
    override fun skuDetails(skuType: String, skus: List<String>) =
        skus.map { SkuDetails("""{"productId":"$it","type":"$skuType","price":"1.99","originalPrice":"3.99","title":"$it"}""") }

    /**
     * A copy, so callers do not see purchases added later.
     */
    override fun purchases(skuType: String) = owned.toList()

    override fun purchase(activity: Activity, skuDetails: SkuDetails): Purchase.PurchasesResult {
        // Buying the same product twice adds two entries.
        owned += purchaseOf(skuDetails.sku)
        return Purchase.PurchasesResult(result(BillingResponseCode.OK), owned.toList())
    }

    override fun acknowledge(purchaseToken: String): BillingResult {
        acknowledged += purchaseToken
        return result(BillingResponseCode.OK)
    }

    companion object {
        /**
         * The token is "token-" plus the product id, which tests match against acknowledged;
         * purchaseState is 1 and the signature is empty.
         */
        fun purchaseOf(productId: String, acknowledged: Boolean = false) = Purchase(
            """{"productId":"$productId","purchaseToken":"token-$productId","purchaseState":1,"acknowledged":$acknowledged}""", ""
        )

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}
