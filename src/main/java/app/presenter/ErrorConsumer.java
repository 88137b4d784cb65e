/*
 * Forwards an error from the login chain to the view's showError. It reaches the view through the
 * presenter field of the SubscriptionBinder that created it.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ErrorConsumer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final SubscriptionBinder binder;

    @Override
    public Unit invoke(@NotNull Throwable it) {
        binder.presenter.getPresenter().showError(it);
        return Unit.INSTANCE;
    }

    public ErrorConsumer(SubscriptionBinder binder) {
        super(1);
        this.binder = binder;
    }
}
