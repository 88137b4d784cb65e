/*
 * A FirebaseAuthException subtype with no added state; the error code and the message go unchanged
 * to the parent.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
