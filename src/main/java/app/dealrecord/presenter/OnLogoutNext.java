package app.dealrecord.presenter;

import com.tw.quatalix.Model.logout;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;

public final class OnLogoutNext extends j0 implements l_2 {
    public final LogoutSubscriber subscriber;

    public OnLogoutNext(LogoutSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((logout) o);
        return y1.a;
    }

    public final void invoke(@n.c.b.d_2 logout it) {
        i0.q(it, "it");

        // The logout payload itself is never read; any successful response restarts to the main
        // screen.
        subscriber.interactor.getPresenter().restartToMain();
    }
}
