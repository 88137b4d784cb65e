// Stand-in for the Facebook SDK (sign-in service, not served): only what the app calls.
package com.facebook;

import android.content.Intent;

/** Holds the login callback; the stand-in answers at once, so onActivityResult has nothing to do. */
public final class CallbackManager {
    public FacebookCallback<com.facebook.login.LoginResult> callback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false; the real manager passes login results to the callback.
        return false;
    }

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
