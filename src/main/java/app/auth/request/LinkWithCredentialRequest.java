/*
 * Links a credential to the current user through the service's link call and completes with an
 * AuthResult of the returned user. Subclasses reuse this call and result, changing only the type
 * number and the name.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import app.auth.internal.UserCallback;

/**
 * Links a provider's credential to the user.
 */
public class LinkWithCredentialRequest extends AuthRequest<AuthResult, UserCallback> {
    private final AuthCredential credential;

    public LinkWithCredentialRequest(AuthCredential credential) {
        this(credential, 29);
    }

    protected LinkWithCredentialRequest(AuthCredential credential, int type) {
        super(type);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        // Needs withUser before execute, since the user's account key is read when the call runs.
        return serviceCall(service -> service.link(user.getAccountKey(), credential, listener));
    }

    @Override
    public void deliverResult() {
        complete(authResult());
    }

    @Override
    public String getName() {
        return "linkFederatedCredential";
    }
}
