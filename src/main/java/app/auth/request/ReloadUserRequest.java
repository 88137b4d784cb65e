package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.ReloadCallback;

/**
 * Reloads the user's account.
 */
public final class ReloadUserRequest extends AuthRequest<Void, ReloadCallback> {
    public ReloadUserRequest() {
        super(3);
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.getAccount(user.J0(), listener));
    }

    @Override
    public void cancelCall() {
        signedInUser();
        complete(null);
    }

    @Override
    public String zza() {
        return "getAccountInfo";
    }
}
