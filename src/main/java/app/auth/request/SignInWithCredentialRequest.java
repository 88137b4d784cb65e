/*
 * Signs in with any AuthCredential, optionally under a tenant: buildTask passes the credential,
 * the tenant id and the inherited listener to the service's signIn, and deliverResult completes
 * the task with authResult().
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import auth.internal.SignInCallback;

/**
 * Signs in with a credential.
 */
public class SignInWithCredentialRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final AuthCredential credential;
    private final String tenantId;

    public SignInWithCredentialRequest(AuthCredential credential, String tenantId) {
        this(credential, tenantId, 24);
    }

    /**
     * Lets subclasses keep this sign-in flow with their own type code; the public constructor
     * passes 24.
     */
    protected SignInWithCredentialRequest(AuthCredential credential, String tenantId, int type) {
        super(type);
        this.credential = credential;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.signIn(credential, tenantId, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "signInWithCredential";
    }
}
