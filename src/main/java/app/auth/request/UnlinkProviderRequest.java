/*
 * Unlinks the given provider from the current user through the service's unlink call, but its task
 * result is Void: deliverResult calls signedInUser() and then completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Unlinks a provider from the user.
 */
public class UnlinkProviderRequest extends AuthRequest<Void, UserCallback> {
    private final String providerId;

    public UnlinkProviderRequest(String providerId) {
        this(providerId, 12);
    }

    /**
     * Lets a subclass reuse this unlink flow with its own type code; the public constructor passes
     * 12.
     */
    protected UnlinkProviderRequest(String providerId, int type) {
        super(type);
        this.providerId = providerId;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.unlink(user.getAccountKey(), providerId, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "unlinkFederatedCredential";
    }
}
