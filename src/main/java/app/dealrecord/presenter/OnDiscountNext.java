/*
 * Success handler for the discount request. It passes the gtDiscount result straight to the
 * presenter's showGtDiscount, reached through the owning DiscountSubscriber's interactor.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.gtDiscount;

import app.member.presenter.MemberPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnDiscountNext extends Lambda implements Function1 {
    public final DiscountSubscriber subscriber;

    public OnDiscountNext(DiscountSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((gtDiscount) o);
        return Unit.INSTANCE;
    }

    public final void invoke(gtDiscount it) {
        final MemberPresenter presenter = this.subscriber
                .interactor
                .getPresenter();
        presenter.showGtDiscount(it);
    }
}
