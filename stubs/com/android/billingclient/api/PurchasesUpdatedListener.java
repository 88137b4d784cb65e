// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// told how a launched purchase ended (with the purchase when it is OK).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
