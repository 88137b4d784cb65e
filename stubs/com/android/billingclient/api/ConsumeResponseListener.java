// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// told whether BillingClient.consumeAsync consumed the purchase with the given token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
