// Stand-in for the Facebook SDK (sign-in service, not served): only what the app calls.
// Logging in signs a local account in (its id made from the device's ANDROID_ID) and answers the
// registered callback on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private CallbackManager callbackManager;
    private AccessToken current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.callback = callback;
        this.callbackManager = callbackManager;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Shows no Facebook screen and ignores permissions, unlike the real manager; the user id
        // is a hash of ANDROID_ID.
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = "fb" + Math.abs(String.valueOf(androidId).hashCode());
        current = new AccessToken(UUID.randomUUID().toString(), userId);
        AccessToken token = current;
        CallbackManager manager = callbackManager;
        new Handler(Looper.getMainLooper()).post(() -> manager.callback.onSuccess(new LoginResult(token)));
    }

    public void logOut() {
        current = null;
    }
}
