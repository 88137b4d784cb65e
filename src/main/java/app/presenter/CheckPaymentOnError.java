/*
 * Error handler for the payment-check request: any Throwable the stream delivers is passed to the
 * billing view's showError, reached through the presenter held by the owning subscriber.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CheckPaymentOnError extends Lambda implements Function1 {
    public final CheckPaymentSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * Uses the owning subscriber to reach the view, so one instance belongs to one verifyPayment
     * call.
     */
    public final void invoke(@NotNull Throwable it) {
        subscriber.presenter.getPresenter().showError(it);
    }

    public CheckPaymentOnError(CheckPaymentSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
