/*
 * What execute needs from a request: a freshly built TaskApiCall, and a switch to the legacy call
 * that ResultContinuation flips before a rerun.
 */
package app.auth.request;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * Builds the call of a request, in its current or its legacy form.
 */
public interface ResultHandler<C extends Api.AnyClient, R> {
    TaskApiCall<C, R> buildTask();

    /** Switches to the legacy form of the call, for a service that lacks the call's features. */
    void useLegacyCall();
}
