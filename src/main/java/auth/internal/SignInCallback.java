/*
 * Receives, in onSuccess, the response object and the FirebaseUser that a sign-in or update
 * produced.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.auth.FirebaseUser;

/**
 * Told of the user and token that a request signed in or updated.
 */
public interface SignInCallback {
    void onSuccess(zzff response, FirebaseUser user);
}
