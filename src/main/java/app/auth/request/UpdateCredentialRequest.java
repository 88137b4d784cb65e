/*
 * Replaces the current user's credential with the given AuthCredential through the service's
 * updateCredential, keyed by the user's account key; deliverResult calls signedInUser() and
 * completes with null. Subclasses fix the credential kind and type code.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthCredential;

import app.auth.internal.UserCallback;

/**
 * Sets the user's credential for the credential's provider.
 */
public class UpdateCredentialRequest extends AuthRequest<Void, UserCallback> {
    private final AuthCredential credential;

    public UpdateCredentialRequest(AuthCredential credential, String tenantId) {
        this(credential, tenantId, 30);
    }

    /**
     * Subclasses pass their own type code here; the public constructor passes 30.
     */
    protected UpdateCredentialRequest(AuthCredential credential, String tenantId, int type) {
        super(type);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.updateCredential(user.getAccountKey(), credential, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "updateCredential";
    }
}
