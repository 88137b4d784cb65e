package app.presenter;

import com.tw.quatalix.Model.storedValueRec;

import app.mvp.ActionObserver;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

// Sets the next and error handlers for stored-value records on the observer.
public final class StoredValueSubscriber extends j0 implements l_2 {
    public final RecordPresenter presenter;

    /**
     * Casts its argument, so anything other than an ActionObserver throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return y1.a;
    }

    /**
     * Both handlers keep this subscriber so they can reach the view through its presenter.
     */
    public final void invoke(@n.c.b.d_2 ActionObserver<storedValueRec> STORED) {
        STORED.setOnNext(new StoredValueNextHandler(this));
        STORED.setOnError(new StoredValueErrorHandler(this));
    }

    public StoredValueSubscriber(RecordPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
