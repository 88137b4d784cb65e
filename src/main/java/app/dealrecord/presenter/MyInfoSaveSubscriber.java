package app.dealrecord.presenter;

import com.tw.quatalix.Model.myInfo;

import app.mvp.ActionObserver;

import k.q2.s.l_2;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y1;

/**
 * Same wiring as MyInfoSubscriber, except that its success handler stores and forwards the info
 * without logging it.
 */
public final class MyInfoSaveSubscriber extends j0 implements l_2 {
    public final MemberInteractor interactor;

    public MyInfoSaveSubscriber(MemberInteractor interactor) {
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
        receiver.onNext(new OnMyInfoSaveNext(this));
        receiver.onError(new OnMyInfoSaveError(this));
    }
}
