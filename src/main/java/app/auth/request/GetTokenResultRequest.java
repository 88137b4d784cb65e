/*
 * Fetches the user's account again and completes with its new id token; needs withUser, since the
 * call sends user.getAccountKey().
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.TokenResult;
import app.auth.internal.UserCallback;

/**
 * Gets the user a new id token and hands it back.
 */
public final class GetTokenResultRequest extends AuthRequest<TokenResult, UserCallback> {
    public GetTokenResultRequest(String refreshToken) {
        super(37);
    }

    @Override
    public TaskApiCall<AuthClient, TokenResult> buildTask() {
        return serviceCall(service -> service.getAccount(user.getAccountKey(), listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        // signedInUser hands the callback the token first; token is the one onToken stored.
        complete(new TokenResult(token.getIdToken()));
    }

    @Override
    public String getName() {
        return "getAccessToken";
    }
}
