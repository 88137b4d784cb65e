// Stand-in for firebase-auth's multi-factor session zzy (firebase-auth is not served): the id token it was opened with.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.MultiFactorSession;

public class zzy extends MultiFactorSession {
    private final String idToken;

    public zzy(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
