/*
 * Success handler for the purchases stream: each purchases result fetched after the profile is
 * handed to the billing view's querySkuDetails, reached through the owning subscriber's presenter.
 */
package app.presenter;

import com.tw.quatalix.Model.purchases;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchasesOnNext extends Lambda implements Function1 {
    public final PurchasesSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((purchases) o);
        return Unit.INSTANCE;
    }

    public final void invoke(purchases it) {
        subscriber.presenter.getPresenter().querySkuDetails(it);
    }

    public PurchasesOnNext(PurchasesSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
