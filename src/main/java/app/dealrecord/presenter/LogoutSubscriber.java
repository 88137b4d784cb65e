package app.dealrecord.presenter;

import com.tw.quatalix.Model.logout;

import app.mvp.ActionObserver;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;

/**
 * Keeps the interactor so the handlers it creates can reach the presenter later, when a result or
 * error arrives.
 */
public final class LogoutSubscriber extends j0 implements l_2 {

    public final MemberInteractor interactor;

    public LogoutSubscriber(MemberInteractor interactor) {
        super(1);
        this.interactor = interactor;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return y1.a;
    }

    // Registers the success and error handlers of the logout request.
    public final void invoke(@n.c.b.d_2 ActionObserver<logout> receiver) {
        i0.q(receiver, "$receiver");
        receiver.onNext(new OnLogoutNext(this));
        receiver.onError(new OnLogoutError(this));
    }
}
