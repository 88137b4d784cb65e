// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not served): only what the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /** Opens the stand-in's sign-in screen, which answers with the device's local account. */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        // Clears nothing; the real signOut forgets the signed-in account.
        return Tasks.forResult(null);
    }
}
