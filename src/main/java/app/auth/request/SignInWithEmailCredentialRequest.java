package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

import auth.internal.SignInCallback;

/**
 * Signs in with an e-mail credential.
 */
public final class SignInWithEmailCredentialRequest extends AuthRequest<AuthResult, SignInCallback> {
    private final EmailAuthCredential credential;

    public SignInWithEmailCredentialRequest(EmailAuthCredential credential) {
        super(25);
        this.credential = credential;
    }

    @Override
    public TaskApiCall<AuthClient, AuthResult> buildTask() {
        return serviceCall(service -> service.signIn(credential, null, listener));
    }

    @Override
    public void cancelCall() {
        complete(authResult());
    }

    @Override
    public String zza() {
        return "signInWithEmailCredential";
    }
}
