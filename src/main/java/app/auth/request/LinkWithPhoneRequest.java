package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Links a phone to the user.
 */
public final class LinkWithPhoneRequest extends AuthRequest<AuthResult, UserCallback> {
    private final PhoneAuthCredential credential;

    public LinkWithPhoneRequest(PhoneAuthCredential credential) {
        super(28);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.link(user.J0(), credential, listener));
    }

    @Override
    public void cancelCall() {
        complete(authResult());
    }

    @Override
    public String zza() {
        return "linkPhoneAuthCredential";
    }
}
