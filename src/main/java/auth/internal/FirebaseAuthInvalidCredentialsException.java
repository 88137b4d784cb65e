/*
 * Exists only as a distinct FirebaseAuthException subtype for catch blocks.
 * FirebaseAuthWeakPasswordException extends it, so catching this type also catches that one.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;

/**
 * Adds nothing to FirebaseAuthException; both strings go to its constructor unchanged.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
