// Stand-in for Play Billing (com.android.billingclient.api), a billing service that is not rebuilt:
// one product's details, read from the JSON that the stand-in BillingClient writes for each
// product id it is asked about.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        sku = new JSONObject(jsonSkuDetails).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
