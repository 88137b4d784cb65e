/*
 * Adapts a Kotlin no-argument function to an RxJava Consumer whose accept ignores the click value.
 */
package com.tw.quatalix.Utils;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;

/** A click consumer for Java callers: each click that reaches it (the caller throttles them) runs the action. */
public final class ClickActionConsumer<T> implements Consumer<T> {
    private final Function0<?> action;

    public ClickActionConsumer(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void accept(T click) {
        // With a null action, every click does nothing. The action's result is discarded.
        if (action != null) {
            action.invoke();
        }
    }
}
