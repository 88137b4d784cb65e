// Stand-in for firebase-auth's TwitterAuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public class TwitterAuthCredential extends AuthCredential {
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        super("twitter.com", token);
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }
}
