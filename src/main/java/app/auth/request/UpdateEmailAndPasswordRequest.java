/*
 * Sends the id token with the new e-mail and password to the service's updateEmailAndPassword and
 * completes the task with authResult(); unlike the other update requests it never reads the
 * inherited user.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

import app.auth.internal.UserCallback;

/**
 * Changes the e-mail and password of the account of the id token; either may be null.
 */
public final class UpdateEmailAndPasswordRequest extends AuthRequest<AuthResult, UserCallback> {
    private final String newEmail;
    private final String newPassword;
    private final String idToken;

    public UpdateEmailAndPasswordRequest(String newEmail, String newPassword, String idToken) {
        super(13);
        this.newEmail = newEmail;
        this.newPassword = newPassword;
        this.idToken = idToken;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // The argument order differs from the constructor: the id token goes first, then the
        // e-mail and the password.
        return serviceCall(service -> service.updateEmailAndPassword(idToken, newEmail, newPassword, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "updateEmailAndPassword";
    }
}
