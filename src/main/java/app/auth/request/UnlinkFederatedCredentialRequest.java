/*
 * Unlinks the provider with the given id from the current user, keyed by the user's account key,
 * through the same unlink call the other unlink requests make.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;

import app.auth.internal.UserCallback;

/**
 * Takes a provider off the user; AuthRequests only runs it for a linked provider.
 */
public final class UnlinkFederatedCredentialRequest extends AuthRequest<AuthResult, UserCallback> {
    private final String providerId;

    public UnlinkFederatedCredentialRequest(String providerId) {
        super(20);
        this.providerId = providerId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.unlink(user.getAccountKey(), providerId, listener));
    }

    @Override
    public void deliverResult() {
        // Unlike UnlinkProviderRequest, which completes with null, this request hands back the
        // AuthResult.
        complete(authResult());
    }

    @Override
    public String getName() {
        return "unlinkFederatedCredential";
    }
}
