// Stand-in for firebase-auth's MultiFactorInfo (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
    public abstract String getUid();
}
