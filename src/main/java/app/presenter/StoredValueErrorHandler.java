package app.presenter;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

public final class StoredValueErrorHandler extends j0 implements l_2 {
    public final StoredValueSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return y1.a;
    }

    /**
     * On failure the empty state is shown first, then the error goes to the view.
     */
    public final void invoke(@n.c.b.d_2 Throwable it) {
        subscriber.presenter.getPresenter().showNoItems();
        subscriber.presenter.getPresenter().showError(it);
    }

    public StoredValueErrorHandler(StoredValueSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
