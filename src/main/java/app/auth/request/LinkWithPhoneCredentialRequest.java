/*
 * Links a phone credential to the current user like LinkWithPhoneRequest, but completes with null
 * rather than an AuthResult; the callback still gets the returned user and token.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.PhoneAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Links a phone to the user.
 */
public final class LinkWithPhoneCredentialRequest extends AuthRequest<Void, UserCallback> {
    private final PhoneAuthCredential credential;

    public LinkWithPhoneCredentialRequest(PhoneAuthCredential credential, String tenantId) {
        super(33);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Needs withUser, since the user's account key is read when the call runs.
        return serviceCall(service -> service.link(user.getAccountKey(), credential, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "linkPhoneCredential";
    }
}
