package com.tw.quatalix.Utils;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;

/** The click consumer of SectiClick for Java callers: each (throttled) click runs the action. */
public final class ClickActionConsumer<T> implements Consumer<T> {
    private final Function0<?> action;

    public ClickActionConsumer(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void accept(T click) {
        if (action != null) {
            action.invoke();
        }
    }
}
