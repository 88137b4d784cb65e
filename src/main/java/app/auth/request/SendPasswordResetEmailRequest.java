/*
 * Asks the service to send a PASSWORD_RESET out-of-band e-mail to the address and completes the
 * task with null once it answers.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.OobRequestType;

import auth.internal.SignInCallback;

/**
 * Sends a password reset e-mail.
 */
public final class SendPasswordResetEmailRequest extends AuthRequest<Void, SignInCallback> {
    private final String email;

    public SendPasswordResetEmailRequest(String email, String tenantId) {
        super(18);
        this.email = email;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // No action code settings are passed, unlike SendEmailLinkRequest.
        return serviceCall(service -> service.sendOob(OobRequestType.PASSWORD_RESET, email, null, null, listener));
    }

    @Override
    public void deliverResult() {
        // No callback is told, since signedInUser is not called.
        complete(null);
    }

    @Override
    public String getName() {
        return "sendPasswordResetEmail";
    }
}
