// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served): a provider id and the token it vouches with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    private final String provider;
    private final String token;

    protected AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return provider;
    }

    /** The identity the provider vouches for; the stand-in auth service keys linked providers by it. */
    public String getToken() {
        return token;
    }
}
