/*
 * Fetches the current user's account, hands the rebuilt user and token to the callback, and
 * completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Reloads the user's account.
 */
public final class ReloadUserRequest extends AuthRequest<Void, UserCallback> {
    public ReloadUserRequest() {
        super(3);
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Needs withUser, since the account key is read when the call runs.
        return serviceCall(service -> service.getAccount(user.getAccountKey(), listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "getAccountInfo";
    }
}
