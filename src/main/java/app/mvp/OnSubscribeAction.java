package app.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** LoadingStartOperator under the name some presenters use. */
public class OnSubscribeAction<T> extends LoadingStartOperator<T> {
    public OnSubscribeAction(Function0<Unit> action) {
        super(action);
    }
}
