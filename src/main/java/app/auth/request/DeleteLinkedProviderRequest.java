/*
 * Asks the service to unlink providerId from the uid's account; on the answer the callback gets
 * the returned user and token, and then the task completes with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.internal.UserCallback;

/**
 * Deletes a linked provider of the account of the uid.
 */
public final class DeleteLinkedProviderRequest extends AuthRequest<Void, UserCallback> {
    private final String uid;
    private final String providerId;

    public DeleteLinkedProviderRequest(String uid, String providerId) {
        super(22);
        this.uid = uid;
        this.providerId = providerId;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        return serviceCall(service -> service.unlink(uid, providerId, listener));
    }

    @Override
    public void deliverResult() {
        // Needs the onToken answer and an app or user set, since signedInUser reads them.
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "deleteLinkedProvider";
    }
}
