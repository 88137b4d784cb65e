/*
 * Signs in by e-mail link within a given tenant: buildTask wraps the address and link in an
 * EmailAuthCredential with a null password and passes it with the tenant id to the service's
 * signIn; deliverResult completes with authResult().
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

import auth.internal.SignInCallback;

/**
 * Signs in with an e-mail and the link sent to it.
 */
public final class SignInWithEmailLinkRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final String email;
    private final String link;
    private final String tenantId;

    public SignInWithEmailLinkRequest(String email, String link, String tenantId) {
        super(16);
        this.email = email;
        this.link = link;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // Same credential shape as SignInWithEmailAndLinkRequest; only the tenant id and the type
        // code differ.
        return serviceCall(service -> service.signIn(new EmailAuthCredential(email, null, link, null, false),
                tenantId, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "signInWithEmailLink";
    }
}
