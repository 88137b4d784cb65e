// Stand-in for firebase-auth's default OAuth credential zzc (firebase-auth is not served).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.zzfy;

public class zzc extends AuthCredential {
    private final String idToken;
    private final String accessToken;
    private final zzfy webSignInResponse;
    private final String pendingToken;
    private final String secret;
    private final String rawNonce;

    public zzc(String provider, String idToken, String accessToken, zzfy webSignInResponse,
            String pendingToken, String secret, String rawNonce) {
        super(provider, idToken != null ? idToken : accessToken);
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webSignInResponse = webSignInResponse;
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.rawNonce = rawNonce;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public zzfy getWebSignInResponse() {
        return webSignInResponse;
    }
}
