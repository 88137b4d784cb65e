// Stand-in for firebase-auth's phone verification request zzfr (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public class zzfr {
    private final String phoneNumber;

    public zzfr(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
