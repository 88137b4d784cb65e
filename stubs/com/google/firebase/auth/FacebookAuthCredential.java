// Stand-in for firebase-auth's FacebookAuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {
    public FacebookAuthCredential(String accessToken) {
        super("facebook.com", accessToken);
    }
}
