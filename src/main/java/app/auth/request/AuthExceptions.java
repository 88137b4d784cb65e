/*
 * Maps an auth service failure Status to a FirebaseAuthException. One switch on the status code
 * picks an error-code string, and a second picks the exception subclass. The status message
 * becomes the message, or the code when there is no message. The two switches match by status
 * code, so a new code needs a case in both.
 */
package app.auth.request;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuthException;

import auth.internal.FirebaseAuthUserCollisionException;
import auth.internal.FirebaseAuthInvalidUserException;
import auth.internal.FirebaseAuthRecentLoginRequiredException;
import auth.internal.FirebaseAuthWeakPasswordException;
import auth.internal.FirebaseAuthInvalidCredentialsException;

/**
 * Turns the auth service's failure statuses into the exceptions of their kind.
 */
public final class AuthExceptions {
    private AuthExceptions() {
    }

    /**
     * Example: status 17009 with no message gives
     * FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "ERROR_WRONG_PASSWORD");
     * status 17015 has a code but no subclass case, so it becomes a plain FirebaseAuthException.
     */
    public static FirebaseAuthException fromStatus(Status status) {
        String code;
        switch (status.getStatusCode()) {
            case 17004: code = "ERROR_INVALID_CREDENTIAL"; break;
            case 17005: code = "ERROR_USER_DISABLED"; break;
            case 17007: code = "ERROR_EMAIL_ALREADY_IN_USE"; break;
            case 17008: code = "ERROR_INVALID_EMAIL"; break;
            case 17009: code = "ERROR_WRONG_PASSWORD"; break;
            case 17011: code = "ERROR_USER_NOT_FOUND"; break;
            case 17014: code = "ERROR_REQUIRES_RECENT_LOGIN"; break;
            case 17015: code = "ERROR_PROVIDER_ALREADY_LINKED"; break;
            case 17016: code = "ERROR_NO_SUCH_PROVIDER"; break;
            case 17021: code = "ERROR_USER_TOKEN_EXPIRED"; break;
            case 17024: code = "ERROR_USER_MISMATCH"; break;
            case 17025: code = "ERROR_CREDENTIAL_ALREADY_IN_USE"; break;
            case 17026: code = "ERROR_WEAK_PASSWORD"; break;
            case 17042: code = "ERROR_INVALID_PHONE_NUMBER"; break;
            case 17044: code = "ERROR_INVALID_VERIFICATION_CODE"; break;
            case 17045: code = "ERROR_INVALID_VERIFICATION_ID"; break;
            // Any unlisted status code is reported as ERROR_INTERNAL_ERROR.
            default: code = "ERROR_INTERNAL_ERROR";
        }
        String message = status.getStatusMessage() != null ? status.getStatusMessage() : code;
        switch (status.getStatusCode()) {
            case 17005: case 17011: case 17021:
                return new FirebaseAuthInvalidUserException(code, message);
            case 17007: case 17025:
                return new FirebaseAuthUserCollisionException(code, message);
            case 17014:
                return new FirebaseAuthRecentLoginRequiredException(code, message);
            case 17026:
                // The weak-password exception takes the message in both of its string arguments
                // after the code.
                return new FirebaseAuthWeakPasswordException(code, message, message);
            case 17004: case 17008: case 17009: case 17044: case 17045:
                return new FirebaseAuthInvalidCredentialsException(code, message);
            default:
                return new FirebaseAuthException(code, message);
        }
    }
}
