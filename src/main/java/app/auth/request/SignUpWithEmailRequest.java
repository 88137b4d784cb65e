/*
 * Creates an account from e-mail, password and an optional tenant id through the service's signUp;
 * the task's result is Void, so deliverResult calls signedInUser() and then completes with null
 * instead of returning an AuthResult.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import auth.internal.SignInCallback;

/**
 * Creates an account with an e-mail and password.
 */
public final class SignUpWithEmailRequest extends AuthRequest<Void, SignInCallback> {
    private final String email;
    private final String password;
    private final String tenantId;

    public SignUpWithEmailRequest(String email, String password, String tenantId) {
        super(1);
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // The raw strings are sent as they are; no credential object is built.
        return serviceCall(service -> service.signUp(email, password, tenantId, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "signUpWithEmail";
    }
}
