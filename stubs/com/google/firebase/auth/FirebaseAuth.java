// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served): the signed-in user, its listeners and settings.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** Settings for tests: the SMS code that phone verification takes as auto-retrieved. */
    public static class Settings {
        private String smsCode;

        public void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
            this.smsCode = smsCode;
        }

        public String getAutoRetrievedSmsCode() {
            return smsCode;
        }
    }

    private final FirebaseApp app;
    private final List<com.google.firebase.auth.internal.IdTokenListener> internalIdTokenListeners =
            new CopyOnWriteArrayList<>();
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings();
    private FirebaseUser currentUser;
    private zzff token;

    public FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Settings getFirebaseAuthSettings() {
        return settings;
    }

    /**
     * Firebase-auth calls a new listener at once; this stub does not.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
    }

    public void addIdTokenListener(IdTokenListener listener) {
        idTokenListeners.add(listener);
    }

    /** Makes the user and its token the current ones. */
    public void updateCurrentUser(FirebaseUser user, zzff token, boolean notifyIdToken, boolean notifyAuthState) {
        // The notify flags are ignored: no listener runs, whereas firebase-auth reports user
        // changes to them.
        this.currentUser = user;
        this.token = token;
    }

    /**
     * No listener is told, unlike firebase-auth, which reports sign-out to auth state and id token
     * listeners.
     */
    public void signOut() {
        currentUser = null;
        token = null;
    }

    public static List<com.google.firebase.auth.internal.IdTokenListener> getInternalIdTokenListeners(FirebaseAuth auth) {
        return auth.internalIdTokenListeners;
    }

    public static List<AuthStateListener> getAuthStateListeners(FirebaseAuth auth) {
        return auth.authStateListeners;
    }

    public static List<IdTokenListener> getIdTokenListeners(FirebaseAuth auth) {
        return auth.idTokenListeners;
    }

    public static Settings getSettings(FirebaseAuth auth) {
        return auth.settings;
    }
}
