// Stand-in for firebase-auth's EmailAuthCredential (firebase-auth is not served): e-mail with a password or a sign-in link.
package com.google.firebase.auth;

import android.text.TextUtils;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;
    private final String signInLink;
    private final String cachedState;
    private final boolean forLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String cachedState,
            boolean forLinking) {
        super("password", email);
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
        this.forLinking = forLinking;
    }

    @Override
    public String getSignInMethod() {
        return hasSignInLink() ? "emailLink" : "password";
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getSignInLink() {
        return signInLink;
    }

    /** True when the credential carries a sign-in link instead of a password. */
    public boolean hasSignInLink() {
        return !TextUtils.isEmpty(signInLink);
    }
}
