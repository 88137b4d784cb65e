/*
 * Configures the observer used by loadMyInfo. Invoking it on an ActionObserver sets
 * PurchasesOnNext and PurchasesOnError as its handlers, and each keeps this object to reach the
 * presenter and its view.
 */
package app.presenter;

import com.tw.quatalix.Model.purchases;

import app.mvp.ActionObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PurchasesSubscriber extends Lambda implements Function1 {
    public final PurchasePresenter presenter;

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    /**
     * Called once in loadMyInfo, before the observer is subscribed.
     */
    public final void invoke(@NotNull ActionObserver<purchases> receiver) {
        receiver.setOnNext(new PurchasesOnNext(this));
        receiver.setOnError(new PurchasesOnError(this));
    }

    public PurchasesSubscriber(PurchasePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
