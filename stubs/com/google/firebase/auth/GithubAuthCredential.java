// Stand-in for firebase-auth's GithubAuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public class GithubAuthCredential extends AuthCredential {
    public GithubAuthCredential(String token) {
        super("github.com", token);
    }
}
