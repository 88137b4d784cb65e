/*
 * Error handler for the user info request started through MyInfoSaveSubscriber. Failures are
 * passed unchanged to the presenter's showError.
 */
package app.dealrecord.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnMyInfoSaveError extends Lambda implements Function1 {
    public final MyInfoSaveSubscriber subscriber;

    public OnMyInfoSaveError(MyInfoSaveSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull Throwable it) {
        // A null Throwable throws here before showError is called.
        Intrinsics.checkNotNullParameter(it, "it");

        subscriber.interactor.getPresenter().showError(it);
    }
}
