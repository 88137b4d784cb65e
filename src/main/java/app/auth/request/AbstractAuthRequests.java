/*
 * Runs a request's TaskApiCall on the AuthClient from initFuture() by calling the call's protected
 * doExecute through reflection; setup and reflection failures fail the returned task instead of
 * being thrown.
 */
package app.auth.request;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

/**
 * Runs requests' calls on the client that initFuture() sets up.
 */
public abstract class AbstractAuthRequests<P> {
    public abstract Future<InitResult<P>> initFuture();

    /**
     * Runs the request's call on the client and returns its task. Play services' own call runner
     * needs a Google API connection, so the call's doExecute is run here.
     */
    public <R> Task<R> execute(ResultHandler<AuthClient, R> request) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        try {
            // Blocks the caller until init is done; a failed or interrupted init reaches the catch
            // below and fails the task.
            AuthClient client = initFuture().get().getClient();
            Method doExecute = TaskApiCall.class.getDeclaredMethod("doExecute",
                    Api.AnyClient.class, TaskCompletionSource.class);
            doExecute.setAccessible(true);
            // buildTask() runs on every execute, so a rerun gets a freshly built call.
            doExecute.invoke(request.buildTask(), client, source);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside doExecute so the task fails with it; an Error
            // cause stays wrapped.
            source.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } catch (Exception e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
