// Stand-in for firebase-auth's token response zzff (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public class zzff {
    private final String idToken;
    private final long expiresInSeconds;

    public zzff(String idToken, long expiresInSeconds) {
        this.idToken = idToken;
        this.expiresInSeconds = expiresInSeconds;
    }

    public String getIdToken() {
        return idToken;
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }
}
