/*
 * Sends a delete for the account behind idToken; any success answer completes the task with null,
 * and no callback is told on success, since deliverResult never calls signedInUser.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import auth.internal.SignInCallback;

/**
 * Deletes the account of the id token; completes with no result.
 */
public final class DeleteUserRequest extends AuthRequest<Void, SignInCallback> {
    private final String idToken;

    public DeleteUserRequest(String idToken) {
        super(8);
        this.idToken = idToken;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.delete(idToken, listener));
    }

    @Override
    public void deliverResult() {
        complete(null);
    }

    @Override
    public String getName() {
        return "delete";
    }
}
