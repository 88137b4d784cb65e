/*
 * Signs in with a CustomToken's string under an optional tenant and completes the task with
 * authResult(); SignInWithCustomTokenAndUserRequest makes the same service call but completes with
 * null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

import app.auth.CustomToken;
import auth.internal.SignInCallback;

/**
 * Signs in with a custom token.
 */
public final class SignInWithCustomTokenRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final CustomToken token;
    private final String tenantId;

    public SignInWithCustomTokenRequest(CustomToken token, String tenantId) {
        super(34);
        this.token = token;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // getToken() is evaluated inside the lambda, so it is read only when the service call
        // runs, not at construction.
        return serviceCall(service -> service.signInWithCustomToken(token.getToken(), tenantId, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "signInWithCustomToken";
    }
}
