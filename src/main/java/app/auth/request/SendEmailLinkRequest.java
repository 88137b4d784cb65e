/*
 * Sends an out-of-band e-mail whose kind comes from the settings' request type, and completes with
 * null on the answer. The caller supplies the name, so one class serves several kinds of e-mail.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.OobRequestType;
import com.google.firebase.auth.ActionCodeSettings;

import auth.internal.SignInCallback;

/**
 * Sends an e-mail of the settings' kind with an action code link.
 */
public final class SendEmailLinkRequest extends AuthRequest<Void, SignInCallback> {
    private final String email;
    private final ActionCodeSettings settings;
    private final String name;

    public SendEmailLinkRequest(String email, ActionCodeSettings settings, String tenantId, String name) {
        super(14);
        this.email = email;
        this.settings = settings;
        this.name = name;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // The request type indexes OobRequestType.values(), so it must be a valid ordinal or
        // ArrayIndexOutOfBoundsException is thrown when the call runs.
        return serviceCall(service -> service.sendOob(OobRequestType.values()[settings.getRequestType()], email, null,
                settings, listener));
    }

    @Override
    public void deliverResult() {
        complete(null);
    }

    @Override
    public String getName() {
        return name;
    }
}
