// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// it answers unpaid. It connects at once; it describes each product id it is asked about; a
// launched purchase ends as USER_CANCELED, or as ITEM_ALREADY_OWNED while an unconsumed purchase of
// that product is owned. Only a test's own call to completeNextPurchaseForTest() makes the next
// launch complete: that purchase is reported OK, listed by queryPurchases until consumeAsync
// consumes it. Its token is "productId:random", so the stand-in backend can tell what was bought. Owned purchases are kept for the process, like the store's account. Every answer
// arrives later on the main thread, as the service's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** Owned, unconsumed purchases by token. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static boolean completeNextPurchase;
    private static int orders;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook, called by no app code: the next launchBillingFlow completes as paid. */
    public static synchronized void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    public static Builder newBuilder(Context context) {
        // Ignores context; the real client binds to the Play Store billing service through it.
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing here; the real build throws IllegalArgumentException when this was
            // never called or when no listener was set.
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always answers OK and never calls onBillingServiceDisconnected, while the real client
        // can report a failed setup or a lost connection.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skusList) {
                // Invents details for every id asked, priced NT$ plus the id's digits (empty price
                // when there are none); the real client answers only for products set up for the
                // app in Google Play.
                String digits = sku.replaceAll("\\D", "");
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.skuType)
                        .put("price", digits.isEmpty() ? "" : "NT$" + digits).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /**
     * Shows no purchase screen and never uses activity; the real client opens the Google Play
     * purchase flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        BillingResult outcome;
        List<Purchase> purchases = null;
        synchronized (BillingClient.class) {
            boolean owned = false;
            for (Purchase purchase : OWNED.values()) {
                owned |= purchase.sku.equals(sku);
            }
            if (owned) {
                outcome = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned: " + sku);
            } else if (completeNextPurchase) {
                completeNextPurchase = false;
                Purchase purchase = newPurchase(sku);
                OWNED.put(purchase.getPurchaseToken(), purchase);
                purchases = Collections.singletonList(purchase);
                outcome = new BillingResult(BillingResponseCode.OK, "");
            } else {
                outcome = new BillingResult(BillingResponseCode.USER_CANCELED, "No payment: the stand-in billing service is unpaid");
            }
        }
        List<Purchase> updated = purchases;
        main.post(() -> listener.onPurchasesUpdated(outcome, updated));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static Purchase newPurchase(String sku) {
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA.STANDIN-" + (++orders)).put("productId", sku)
                    .put("purchaseToken", sku + ":" + UUID.randomUUID())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("acknowledged", false).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult outcome;
        synchronized (BillingClient.class) {
            outcome = OWNED.remove(params.purchaseToken) != null
                    ? new BillingResult(BillingResponseCode.OK, "")
                    : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned: " + params.purchaseToken);
        }
        main.post(() -> responseListener.onConsumeResponse(outcome, params.purchaseToken));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Lists every owned purchase whatever skuType says; the real client lists only purchases
        // of that type.
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(OWNED.values()));
        }
    }
}
