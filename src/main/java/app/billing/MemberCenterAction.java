package app.billing;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0003\u001a\u00020\u0000H\n¢\u0006\u0004\b\u0001\u0010\u0002"}, d2 = {"Lk/y1;", "invoke", "()V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class MemberCenterAction extends Lambda<Unit> implements Function0<Unit> {

    public static final MemberCenterAction INSTANCE = new MemberCenterAction();

    public MemberCenterAction() {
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
