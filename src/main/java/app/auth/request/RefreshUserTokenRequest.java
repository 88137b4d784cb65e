/*
 * Fetches the user's account so the callback gets the user with a new token, then completes with
 * null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Gets the user a new id token.
 */
public final class RefreshUserTokenRequest extends AuthRequest<Void, UserCallback> {
    public RefreshUserTokenRequest() {
        super(36);
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Same getAccount call as ReloadUserRequest and GetTokenResultRequest; needs withUser.
        return serviceCall(service -> service.getAccount(user.getAccountKey(), listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "refreshToken";
    }
}
