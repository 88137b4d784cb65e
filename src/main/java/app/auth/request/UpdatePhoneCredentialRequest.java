package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.PhoneAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Sets the user's phone.
 */
public final class UpdatePhoneCredentialRequest extends AuthRequest<Void, UserCallback> {
    private final PhoneAuthCredential credential;

    public UpdatePhoneCredentialRequest(PhoneAuthCredential credential) {
        super(32);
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
        return "updatePhoneNumber";
    }
}
