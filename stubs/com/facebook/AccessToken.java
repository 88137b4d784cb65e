// Stand-in for the Facebook SDK (sign-in service, not served): only what the app calls.
package com.facebook;

/** The signed-in local account's token and user id. */
public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
