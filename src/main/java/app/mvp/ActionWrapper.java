package app.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** LoadingStartOperator under the name some presenters use. */
public class ActionWrapper<T> extends LoadingStartOperator<T> {
    public ActionWrapper(Function0<Unit> action) {
        super(action);
    }
}
