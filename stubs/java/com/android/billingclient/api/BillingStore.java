// Stand-in for the Play store behind the Play Billing library: what the BillingClient stand-in answers.
// BillingStore.current is UNPAID (nothing on sale, no purchases); only test code may plug in another store.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public abstract class BillingStore {

    /** The details of those of skus that are on sale with that type. */
    public abstract List<SkuDetails> skuDetails(String skuType, List<String> skus);

    /** The purchases owned with that type. */
    public abstract List<Purchase> purchases(String skuType);

    /** How a purchase flow for skuDetails ends: its result and the purchases made (null or empty if none). */
    public abstract Purchase.PurchasesResult purchase(Activity activity, SkuDetails skuDetails);

    /** Acknowledges the purchase with that token. */
    public abstract BillingResult acknowledge(String purchaseToken);

    public static final BillingStore UNPAID = new BillingStore() {
        @Override
        public List<SkuDetails> skuDetails(String skuType, List<String> skus) {
            return Collections.emptyList();
        }

        @Override
        public List<Purchase> purchases(String skuType) {
            return Collections.emptyList();
        }

        @Override
        public Purchase.PurchasesResult purchase(Activity activity, SkuDetails skuDetails) {
            BillingResult result = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                    .setDebugMessage("The product is not on sale")
                    .build();
            return new Purchase.PurchasesResult(result, null);
        }

        @Override
        public BillingResult acknowledge(String purchaseToken) {
            return BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
                    .setDebugMessage("No purchase has this token")
                    .build();
        }
    };

    /** The store the BillingClient stand-in answers from. */
    public static volatile BillingStore current = UNPAID;
}
