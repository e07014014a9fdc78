// Stand-in for the Play Billing library's purchase, read from its JSON: "productIds" (array) or "productId",
// "purchaseToken", "purchaseState" (a Purchase.PurchaseState value) and "acknowledged".
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public List<String> getProducts() {
        return getSkus();
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (json.has("productId")) {
            ids.add(json.optString("productId"));
        }
        return ids;
    }

    public int getPurchaseState() {
        // This stub returns the raw purchaseState, or 0 when absent; Play Billing maps a raw 4 to
        // PENDING and any other or missing value to PURCHASED.
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        // Only purchaseToken is read here; Play Billing reads a token field first and falls back
        // to purchaseToken.
        return json.optString("purchaseToken");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase: " + originalJson;
    }
}
