/*
 * Asks the service to text a verification code to the given phone number and signals codeSent() on
 * delivery; it makes the same service call as StartPhoneVerificationRequest.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.internal.zzy;

import auth.internal.SignInCallback;

/**
 * Texts a code to a phone to enroll as a second factor.
 */
public final class VerifyPhoneRequest extends AuthRequest<Void, SignInCallback> {
    private final String phoneNumber;

    public VerifyPhoneRequest(zzy session, String phoneNumber, String tenantId, long timeout, boolean forceResending, boolean requestRecaptcha) {
        super(5);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.sendVerificationCode(phoneNumber, listener));
    }

    @Override
    public void deliverResult() {
        // No value is completed in this method; the result is reported through codeSent().
        codeSent();
    }

    @Override
    public String getName() {
        return "startMfaEnrollment";
    }
}
