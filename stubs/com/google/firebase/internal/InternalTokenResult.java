// Stand-in for Firebase's InternalTokenResult (firebase-common is not served): the id token handed to internal listeners.
package com.google.firebase.internal;

public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
