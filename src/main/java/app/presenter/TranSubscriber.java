package app.presenter;

import com.tw.quatalix.Model.tranRec;

import app.mvp.ActionObserver;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

// Sets the next and error handlers for transaction records on the observer.
public final class TranSubscriber extends j0 implements l_2 {
    public final RecordPresenter presenter;

    @Override
    public Object invoke(Object o) {
        // Casts its argument, so anything other than an ActionObserver throws ClassCastException.
        invoke((ActionObserver) o);
        return y1.a;
    }

    /**
     * Both handlers keep this subscriber so they can reach the view through its presenter.
     */
    public final void invoke(@n.c.b.d_2 ActionObserver<tranRec> TRANSACTION) {
        TRANSACTION.setOnNext(new TranNextHandler(this));
        TRANSACTION.setOnError(new TranErrorHandler(this));
    }

    public TranSubscriber(RecordPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
