package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Signs the user in again with a phone credential.
 */
public final class ReauthenticateWithPhoneRequest extends AuthRequest<AuthResult, UserCallback> {
    private final PhoneAuthCredential credential;

    public ReauthenticateWithPhoneRequest(PhoneAuthCredential credential, String tenantId) {
        super(11);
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
        return "reauthenticateWithPhoneCredential";
    }
}
