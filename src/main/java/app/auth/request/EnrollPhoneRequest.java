/*
 * Asks the service to text a code to the phone number in info; on the answer codeSent passes the
 * verification id to the callbacks set by withVerification and completes the task with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import auth.internal.SignInCallback;

/**
 * Texts a code to a second-factor phone.
 */
public final class EnrollPhoneRequest extends AuthRequest<Void, SignInCallback> {
    private final PhoneMultiFactorInfo info;

    public EnrollPhoneRequest(PhoneMultiFactorInfo info, String session, String tenantId, long timeout, boolean forceResending, boolean requestRecaptcha) {
        super(4);
        this.info = info;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // Only the phone number of info is sent.
        return serviceCall(service -> service.sendVerificationCode(info.getPhoneNumber(), listener));
    }

    @Override
    public void deliverResult() {
        codeSent();
    }

    @Override
    public String getName() {
        return "startMfaSignIn";
    }
}
