/*
 * Asks the service to send a VERIFY_EMAIL out-of-band e-mail for the account of idToken, with the
 * given action code settings, and completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.OobRequestType;
import com.google.firebase.auth.ActionCodeSettings;

import auth.internal.SignInCallback;

/**
 * Sends the e-mail of the id token's account a verification link.
 */
public final class SendEmailVerificationLinkRequest extends AuthRequest<Void, SignInCallback> {
    private final String idToken;
    private final ActionCodeSettings settings;

    public SendEmailVerificationLinkRequest(String idToken, ActionCodeSettings settings) {
        super(23);
        this.idToken = idToken;
        this.settings = settings;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // The id token goes where the other send requests pass an e-mail address, and the kind is
        // fixed to VERIFY_EMAIL whatever the settings' request type says.
        return serviceCall(service -> service.sendOob(OobRequestType.VERIFY_EMAIL, idToken, null, settings, listener));
    }

    @Override
    public void deliverResult() {
        complete(null);
    }

    @Override
    public String getName() {
        return "sendEmailVerification";
    }
}
