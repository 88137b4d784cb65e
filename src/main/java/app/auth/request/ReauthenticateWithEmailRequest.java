package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Signs the user in again with an e-mail credential.
 */
public final class ReauthenticateWithEmailRequest extends AuthRequest<AuthResult, UserCallback> {
    private final EmailAuthCredential credential;

    public ReauthenticateWithEmailRequest(EmailAuthCredential credential) {
        super(10);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.reauthenticate(user.J0(), credential, listener));
    }

    @Override
    public void cancelCall() {
        complete(authResult());
    }

    @Override
    public String zza() {
        return "reauthenticateWithEmailPassword";
    }
}
