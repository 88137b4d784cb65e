package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;

import auth.internal.SignInCallback;

/**
 * Signs in with a phone credential.
 */
public final class SignInWithPhoneCredentialRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final PhoneAuthCredential credential;
    private final String tenantId;

    public SignInWithPhoneCredentialRequest(PhoneAuthCredential credential, String tenantId) {
        super(39);
        this.credential = credential;
        this.tenantId = tenantId;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.signIn(credential, tenantId, listener));
    }

    @Override
    public void cancelCall() {
        complete(authResult());
    }

    @Override
    public String zza() {
        return "signInWithPhoneNumber";
    }
}
