/*
 * Success handler for a payment check. Every response refreshes the user's info. Only a response
 * whose return code equals the verified marker goes on to handlePurchase, with the purchase
 * captured in the subscriber.
 */
package app.presenter;

import com.tw.quatalix.Model.checkPayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CheckPaymentOnNext extends Lambda implements Function1 {
    public final CheckPaymentSubscriber presenter;

    @Override
    public Object invoke(Object o) {
        invoke((checkPayment) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull checkPayment it) {
        // This runs before the code check, so the info is refetched even when verification does
        // not pass.
        presenter.presenter.getPresenter().fetchMyInfo();
        // "0000" marks a verified payment
        if (Intrinsics.areEqual(it.getReturnCode(), "0000")) {
            presenter.presenter.getPresenter().handlePurchase(presenter.purchase);
        }
    }

    public CheckPaymentOnNext(CheckPaymentSubscriber subscriber) {
        super(1);
        presenter = subscriber;
    }
}
