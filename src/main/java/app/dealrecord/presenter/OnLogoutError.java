package app.dealrecord.presenter;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;

public final class OnLogoutError extends j0 implements l_2 {
    public final LogoutSubscriber subscriber;

    public OnLogoutError(LogoutSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return y1.a;
    }

    public final void invoke(@n.c.b.d_2 Throwable it) {
        i0.q(it, "it");
        // Every logout failure goes to showError; unlike the discount handler, no message is
        // singled out.
        subscriber.interactor.getPresenter().showError(it);
    }
}
