/*
 * Unlinks the "password" provider from the current user, identified by the user's account key, and
 * completes the task with authResult(); it matches UnlinkFederatedCredentialRequest with the
 * provider id fixed.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

import app.auth.internal.UserCallback;

/**
 * Takes the e-mail and password provider off the user; AuthRequests only runs it for a linked provider.
 */
public final class UnlinkEmailCredentialRequest extends AuthRequest<AuthResult, UserCallback> {
    public UnlinkEmailCredentialRequest() {
        super(19);
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // user must be non-null when the lambda runs, since getAccountKey() is called on it there.
        return serviceCall(service -> service.unlink(user.getAccountKey(), "password", listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "unlinkEmailCredential";
    }
}
