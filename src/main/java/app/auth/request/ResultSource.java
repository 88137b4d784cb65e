/*
 * Wraps the TaskCompletionSource of one run; set and fail use the try forms, so only the first
 * outcome counts and later ones are dropped without error.
 */
package app.auth.request;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task of one run of a request.
 */
public final class ResultSource<R> {
    private final TaskCompletionSource<R> source;

    public ResultSource(AuthRequest<R, ?> request, TaskCompletionSource<R> source) {
        this.source = source;
    }

    public void set(R result) {
        source.trySetResult(result);
    }

    public void fail(Exception exception) {
        source.trySetException(exception);
    }
}
