package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

import app.auth.internal.UserCallback;

/**
 * Links an e-mail proven by a sign-in link to the user.
 */
public final class LinkWithEmailLinkRequest extends AuthRequest<AuthResult, UserCallback> {
    private final EmailAuthCredential credential;

    public LinkWithEmailLinkRequest(EmailAuthCredential credential) {
        super(27);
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
        return "linkEmailLinkCredential";
    }
}
