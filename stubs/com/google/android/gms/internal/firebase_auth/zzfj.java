// Stand-in for firebase-auth's provider user info zzfj (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public class zzfj {
    private final String providerId;
    private final String federatedId;
    private final String email;

    public zzfj(String providerId, String federatedId, String email) {
        this.providerId = providerId;
        this.federatedId = federatedId;
        this.email = email;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getFederatedId() {
        return federatedId;
    }

    public String getEmail() {
        return email;
    }
}
