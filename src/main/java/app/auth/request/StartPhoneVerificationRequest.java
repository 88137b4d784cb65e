/*
 * Asks the service to send a verification code to the phone number held in the given request
 * object; deliverResult calls codeSent() instead of completing the task with a value.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzfr;

import auth.internal.SignInCallback;

/**
 * Texts a code to a phone.
 */
public final class StartPhoneVerificationRequest extends AuthRequest<Void, SignInCallback> {
    private final zzfr request;

    public StartPhoneVerificationRequest(zzfr request) {
        super(7);
        this.request = request;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Only getPhoneNumber() is read from the request object here.
        return serviceCall(service -> service.sendVerificationCode(request.getPhoneNumber(), listener));
    }

    @Override
    public void deliverResult() {
        codeSent();
    }

    @Override
    public String getName() {
        return "sendVerificationCode";
    }
}
