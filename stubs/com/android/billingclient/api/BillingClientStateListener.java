// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// told when BillingClient.startConnection has connected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
