/*
 * Sends the current user's account key, the code and the new e-mail to the service's
 * updateEmailWithCode; the task result is Void, so deliverResult calls signedInUser() and then
 * completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Sets the user's e-mail to the one the code was sent to.
 */
public final class UpdateEmailWithCodeRequest extends AuthRequest<Void, UserCallback> {
    private final String code;
    private final String newEmail;

    public UpdateEmailWithCodeRequest(String code, String newEmail, String tenantId) {
        super(38);
        this.code = code;
        this.newEmail = newEmail;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // user must be non-null when the lambda runs, since its account key is read there.
        return serviceCall(service -> service.updateEmailWithCode(user.getAccountKey(), code, newEmail, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "verifyBeforeUpdateEmail";
    }
}
