// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// one purchase, read from the JSON that the stand-in BillingClient writes when a test completes a
// purchase; it is owned (listed by queryPurchases) until consumed.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String orderId;
    private final String purchaseToken;
    final String sku;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * Takes only the JSON; the real constructor also takes the purchase's signature.
     */
    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        orderId = json.getString("orderId");
        purchaseToken = json.getString("purchaseToken");
        sku = json.getString("productId");
        purchaseState = json.getInt("purchaseState");
        acknowledged = json.getBoolean("acknowledged");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** What BillingClient.queryPurchases answers: a response code and the owned purchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
