package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Removes a provider from the user.
 */
public final class RemoveProviderRequest extends AuthRequest<Void, UserCallback> {
    private final String providerId;

    public RemoveProviderRequest(String providerId) {
        super(17);
        this.providerId = providerId;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.unlink(user.J0(), providerId, listener));
    }

    @Override
    public void cancelCall() {
        signedInUser();
        complete(null);
    }

    @Override
    public String zza() {
        return "unlinkProvider";
    }
}
