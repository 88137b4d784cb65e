// Stand-in for firebase-auth's request wrapper zzdf (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public class zzdf {
    private final String value;

    public zzdf(String value) {
        this.value = value;
    }

    public String g0() {
        return value;
    }
}
