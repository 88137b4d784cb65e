/*
 * Ignores the subscription it receives and only runs the stored action, on whatever thread the
 * subscription reaches this step.
 */
package app.mvp;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A doOnSubscribe step: runs the given action (show or hide the loading view) when the request
 * is subscribed.
 */
public class LoadingStartOperator<T> implements Consumer<T> {
    private final Function0<Unit> action;

    public LoadingStartOperator(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void accept(T subscription) {
        // Runs once for each subscription.
        action.invoke();
    }
}
