/*
 * Sends the current user's account key and the UserProfileChangeRequest to the service's
 * updateProfile; the task result is Void, so deliverResult calls signedInUser() and then completes
 * with null.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.firebase.auth.UserProfileChangeRequest;

import app.auth.internal.UserCallback;

/**
 * Changes the user's display name and photo.
 */
public final class UpdateProfileRequest extends AuthRequest<Void, UserCallback> {
    private final UserProfileChangeRequest request;

    public UpdateProfileRequest(UserProfileChangeRequest request) {
        super(35);
        this.request = request;
    }

    @Override
    public TaskApiCall<AuthClient, Void> buildTask() {
        // user must be non-null when this lambda runs, since its account key is read here.
        return serviceCall(service -> service.updateProfile(user.getAccountKey(), request, listener));
    }

    @Override
    public void deliverResult() {
        signedInUser();
        complete(null);
    }

    @Override
    public String getName() {
        return "updateProfile";
    }
}
