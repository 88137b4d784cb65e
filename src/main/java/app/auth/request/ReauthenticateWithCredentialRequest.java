/*
 * Sends the current user's account key and a credential to the service's reauthenticate call. It
 * completes with an AuthResult of the returned user after the callback gets that user with the
 * token. Subclasses change only the type number and name.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import app.auth.internal.UserCallback;

/**
 * Signs the user in again with a credential.
 */
public class ReauthenticateWithCredentialRequest extends AuthRequest<AuthResult, UserCallback> {
    private final AuthCredential credential;

    public ReauthenticateWithCredentialRequest(AuthCredential credential, String tenantId) {
        this(credential, tenantId, 8);
    }

    protected ReauthenticateWithCredentialRequest(AuthCredential credential, String tenantId, int type) {
        super(type);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // Needs withUser before execute, since the account key is read when the call runs.
        return serviceCall(service -> service.reauthenticate(user.getAccountKey(), credential, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "reauthenticateWithCredential";
    }
}
