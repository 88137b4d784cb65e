// Stand-in for firebase-auth's GoogleAuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        super("google.com", idToken != null ? idToken : accessToken);
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
