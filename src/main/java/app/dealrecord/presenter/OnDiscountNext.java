package app.dealrecord.presenter;

import com.tw.quatalix.Model.gtDiscount;

import app.member.presenter.MemberPresenter;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

public final class OnDiscountNext extends j0 implements l_2 {
    public final DiscountSubscriber subscriber;

    public OnDiscountNext(DiscountSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((gtDiscount) o);
        return y1.a;
    }

    public final void invoke(gtDiscount it) {
        // The presenter is fetched from the interactor on each result, not captured at
        // construction, so it is whatever the interactor holds at that moment.
        final MemberPresenter presenter = this.subscriber
                .interactor
                .getPresenter();
        presenter.showGtDiscount(it);
    }
}
