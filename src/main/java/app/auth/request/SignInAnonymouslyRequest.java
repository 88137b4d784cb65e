/*
 * Asks the service for a new anonymous account under tenantId and completes with an AuthResult of
 * that user, after the callback gets it with the token.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

import auth.internal.SignInCallback;

/**
 * Signs in a new anonymous account.
 */
public final class SignInAnonymouslyRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final String tenantId;

    public SignInAnonymouslyRequest(String tenantId) {
        super(41);
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.signInAnonymously(tenantId, listener));
    }

    @Override
    public void deliverResult() {
        // Needs withApp or withUser, since signedInUser reads the app from one of them.
        complete(authResult());
    }

    @Override
    public String getName() {
        return "signInAnonymously";
    }
}
