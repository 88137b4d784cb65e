/*
 * Chained after a request's task. When the task failed with UnsupportedApiCallException, it
 * switches the request to its legacy call and runs it once more through execute; any other outcome
 * passes the task through unchanged.
 */
package app.auth.request;

import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Runs a request again in its legacy form when the service lacked a feature of the call.
 */
public final class ResultContinuation<R> implements Continuation<R, Task<R>> {
    private final AbstractAuthRequests<?> requests;
    private final ResultHandler<AuthClient, R> handler;

    public ResultContinuation(AbstractAuthRequests<?> requests, ResultHandler<AuthClient, R> handler) {
        this.requests = requests;
        this.handler = handler;
    }

    @Override
    public Task<R> then(Task<R> task) {
        if (task.getException() instanceof UnsupportedApiCallException) {
            handler.useLegacyCall();
            // The rerun's task is returned as it is, so a second unsupported failure is not
            // retried.
            return requests.execute(handler);
        }
        return task;
    }
}
