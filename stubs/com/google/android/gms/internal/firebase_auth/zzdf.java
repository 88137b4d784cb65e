// Stand-in for firebase-auth's request wrapper zzdf (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public class zzdf {
    private final String version;

    public zzdf(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
