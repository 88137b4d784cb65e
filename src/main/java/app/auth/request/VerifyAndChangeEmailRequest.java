/*
 * Asks the service to send an out-of-band e-mail for the current and the new address, passing the
 * ActionCodeSettings along; the task carries no value, so deliverResult only completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.OobRequestType;
import com.google.firebase.auth.ActionCodeSettings;

import auth.internal.SignInCallback;

/**
 * Sends the new e-mail a link that proves it, to change the e-mail to.
 */
public final class VerifyAndChangeEmailRequest extends AuthRequest<Void, SignInCallback> {
    private final String email;
    private final String newEmail;
    private final ActionCodeSettings settings;

    public VerifyAndChangeEmailRequest(String email, String newEmail, ActionCodeSettings settings) {
        super(6);
        this.email = email;
        this.newEmail = newEmail;
        this.settings = settings;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // The OobRequestType is chosen by index, so settings.getRequestType() must be a valid
        // ordinal: 0 picks the first constant, and a value at or past values().length throws
        // ArrayIndexOutOfBoundsException when the lambda runs.
        return serviceCall(service -> service.sendOob(OobRequestType.values()[settings.getRequestType()], email, newEmail,
                settings, listener));
    }

    @Override
    public void deliverResult() {
        complete(null);
    }

    @Override
    public String getName() {
        return "sendVerifyAndChangeEmail";
    }
}
