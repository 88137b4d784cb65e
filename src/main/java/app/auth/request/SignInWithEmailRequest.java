/*
 * Signs in with e-mail and password under an optional tenant: both go into an EmailAuthCredential
 * with no link, passed with the tenant id to the service's signIn, and deliverResult completes
 * with authResult().
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

import auth.internal.SignInCallback;

/**
 * Signs in with an e-mail and password.
 */
public final class SignInWithEmailRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final String email;
    private final String password;
    private final String tenantId;

    public SignInWithEmailRequest(String email, String password, String tenantId) {
        super(2);
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // The password fills the second argument and the third stays null, the reverse of the link
        // requests, which fill only the third.
        return serviceCall(service -> service.signIn(new EmailAuthCredential(email, password, null, null, false),
                tenantId, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "signInWithEmailAndPassword";
    }
}
