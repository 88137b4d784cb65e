/*
 * Signs in with a CustomToken's string under an optional tenant but yields no AuthResult: the
 * task's result type is Void, so deliverResult calls signedInUser() and then completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.CustomToken;
import auth.internal.SignInCallback;

/**
 * Signs in with a custom token, for a user already known.
 */
public final class SignInWithCustomTokenAndUserRequest extends AuthRequest<Void, SignInCallback> {
    private final CustomToken token;
    private final String tenantId;

    public SignInWithCustomTokenAndUserRequest(CustomToken token, String uid, String tenantId) {
        super(40);
        this.token = token;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Only the token's string and the tenant id reach the service.
        return serviceCall(service -> service.signInWithCustomToken(token.getToken(), tenantId, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "signInWithCustomTokenAndUser";
    }
}
