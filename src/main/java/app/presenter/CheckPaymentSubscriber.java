/*
 * Configures the observer for one verifyPayment call. Invoking it on an ActionObserver installs
 * the success and error handlers, and both of them read the presenter and purchase held here.
 */
package app.presenter;

import com.android.billingclient.api.Purchase;
import com.tw.quatalix.Model.checkPayment;

import app.mvp.ActionObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CheckPaymentSubscriber extends Lambda implements Function1 {
    public final PurchasePresenter presenter;
    public final Purchase purchase;

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    /**
     * PurchasePresenter calls this before subscribing the observer, so both handlers are set
     * before any result can arrive.
     */
    public final void invoke(@NotNull ActionObserver<checkPayment> receiver) {
        receiver.setOnNext(new CheckPaymentOnNext(this));
        receiver.setOnError(new CheckPaymentOnError(this));
    }

    public CheckPaymentSubscriber(PurchasePresenter presenter, Purchase purchase) {
        super(1);
        this.presenter = presenter;
        this.purchase = purchase;
    }
}
