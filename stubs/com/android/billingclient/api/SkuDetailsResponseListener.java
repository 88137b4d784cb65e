// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// receives the product details that BillingClient.querySkuDetailsAsync found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
