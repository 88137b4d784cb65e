// Stand-in for firebase-auth's internal kinds of out-of-band e-mail (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

public enum OobRequestType {
    PASSWORD_RESET, VERIFY_EMAIL, EMAIL_SIGNIN, VERIFY_AND_CHANGE_EMAIL
}
