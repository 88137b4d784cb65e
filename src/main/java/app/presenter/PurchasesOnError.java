/*
 * Error handler for the profile-and-purchases stream. A Throwable from either request, or one
 * thrown while storing the profile, is forwarded to the billing view's showError.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PurchasesOnError extends Lambda implements Function1 {
    public final PurchasesSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable it) {
        subscriber.presenter.getPresenter().showError(it);
    }

    public PurchasesOnError(PurchasesSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
