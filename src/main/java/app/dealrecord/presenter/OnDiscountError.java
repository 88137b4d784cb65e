package app.dealrecord.presenter;

import app.member.presenter.MemberPresenter;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;
import k.z2.c0;

public final class OnDiscountError extends j0 implements l_2 {
    public final DiscountSubscriber subscriber;

    public OnDiscountError(DiscountSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return y1.a;
    }

    public final void invoke(@n.c.b.d_2 Throwable error) {
        i0.q(error, "it");

        // The message is read twice below, and both reads go through the same null branch before
        // being tested.
        final String exception = error.getMessage();
        if (exception == null) {
            i0.K();
        }
        final MemberPresenter p = this.subscriber
                .interactor
                .getPresenter();

        // Order matters: a message matching "1005" opens the apply dialog even if it would also
        // match "3019"; only messages matching neither reach showError.
        if (c0.u2(exception, "1005", false, 2, null)) {
            p.showApplyDialog();

        } else {
            final String message = error.getMessage();
            if (message == null) {
                i0.K();
            }
            if (c0.u2(message, "3019", false, 2, null)) {
                p.showDiscountTip();

            } else {
                p.showError(error);
            }
        }
    }
}
