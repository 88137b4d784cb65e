package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissOnlyAction extends Lambda<Unit> implements Function0<Unit> {

    public static final DismissOnlyAction INSTANCE = new DismissOnlyAction();

    public DismissOnlyAction() {
        super(0);
    }

    public final void onInvoke() {
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }
}
