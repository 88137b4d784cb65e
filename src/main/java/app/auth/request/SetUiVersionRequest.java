package app.auth.request;

import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzdf;

import auth.internal.SignInCallback;

/**
 * Request named "setFirebaseUIVersion" that wraps the version in a zzdf and completes with no result.
 */
@VisibleForTesting
public final class SetUiVersionRequest extends AuthRequest<Void, SignInCallback> {

    private final zzdf request;

    public SetUiVersionRequest(final String version) {
        super(9);
        request = new zzdf(version);

    }

    /**
     * Creates the API call.
     *
     * @return An API call ready for execution.
     */
    @Override
    public final TaskApiCall<AuthClient, Void> buildTask() {

        // Missing features are not auto-resolved. A feature is required only when neither
        // legacyCall nor skipFeatureCheck is set, and otherwise no feature list is given.
        return TaskApiCall.<AuthClient, Void>builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(!legacyCall && !skipFeatureCheck ? new Feature[]
                        {AuthFeatures.UI_VERSION} : null)
                .run((client, source) -> {
                    // Assigned before either call is dispatched, so it already exists when the
                    // listener is invoked.
                    this.resultSource = new ResultSource<>(SetUiVersionRequest.this, source);
                    // The legacy path sends only request.getVersion(); the other path sends the whole
                    // wrapped request.
                    if(legacyCall) {
                        client.getService().setFirebaseUiVersion(request.getVersion(),
                                listener);
                    }
                    else {
                        client.getService().setFirebaseUiVersion(request, listener);
                    }
                }).build();
    }

    /**
     * Completes the call without a result.
     */
    @Override
    public final void deliverResult() {
        // The result type is Void, so null is the only value this request can complete with.
        complete(null);
    }

    /**
     * Returns the name of the request.
     *
     * @return String name of the request being executed.
     */
    @Override
    public final String getName() {
        return "setFirebaseUIVersion";
    }
}
