/*
 * Sends the e-mail to the service's getAccessTokenForEmail call and completes the task with the
 * string the service answers through onValue.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import auth.internal.SignInCallback;

/**
 * Gets an action code for a known e-mail.
 */
public final class GetAccessTokenForEmailRequest extends AuthRequest<String, SignInCallback> {
    private final String email;

    public GetAccessTokenForEmailRequest(String email, String tenantId) {
        super(21);
        this.email = email;
    }

    @Override
    public TaskApiCall<AuthClient, String> buildTask() {
        return serviceCall(service -> service.getAccessTokenForEmail(email, listener));
    }

    @Override
    public void deliverResult() {
        // value stays null if the service answers through another listener method instead.
        complete(value);
    }

    @Override
    public String getName() {
        return "getAccessTokenForEmail";
    }
}
