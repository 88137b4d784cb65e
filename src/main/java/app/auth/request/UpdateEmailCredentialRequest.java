package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.EmailAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Sets the user's e-mail and password.
 */
public final class UpdateEmailCredentialRequest extends AuthRequest<Void, UserCallback> {
    private final EmailAuthCredential credential;

    public UpdateEmailCredentialRequest(EmailAuthCredential credential) {
        super(31);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.updateCredential(user.J0(), credential, listener));
    }

    @Override
    public void cancelCall() {
        signedInUser();
        complete(null);
    }

    @Override
    public String zza() {
        return "updateEmailCredential";
    }
}
