package app.dealrecord.presenter;

import com.tw.quatalix.Model.myInfo;

import app.mvp.ActionObserver;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;

/**
 * Keeps the interactor so the handlers it creates can reach the presenter later, when a result or
 * error arrives.
 */
public final class MyInfoSubscriber extends j0 implements l_2 {
    public final MemberInteractor interactor;

    public MyInfoSubscriber(MemberInteractor interactor) {
        super(1);
        this.interactor = interactor;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return y1.a;
    }

    // Registers the success and error handlers of the user info request.
    public final void invoke(@n.c.b.d_2 ActionObserver<myInfo> receiver) {
        i0.q(receiver, "$receiver");
        receiver.onNext(new OnMyInfoNext(this));
        receiver.onError(new OnMyInfoError(this));
    }
}
