package app.presenter;

import com.tw.quatalix.Model.rtnTranRec;
import com.tw.quatalix.Model.tranRec;

import java.util.Collection;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

// Shows the transaction records, or the empty state when there are none.
public final class TranNextHandler extends j0 implements l_2 {
    public final TranSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((tranRec) o);
        return y1.a;
    }

    public final void invoke(@n.c.b.d_2 tranRec it) {
        rtnTranRec rec;
        Collection collection;
        rec = it.getRtnTranRec();
        if (rec != null) {
            collection = rec.getTranRecs();
        } else {
            collection = null;
        }
        // A null rtnTranRec, a null list and an empty list all count as empty. With 0 records the
        // empty state is shown; with 2 records the view gets them.
        int i = collection == null || collection.isEmpty() ? 1 : 0;
        if (i != 0) {
            subscriber.presenter.getPresenter().showNoItems();
        } else {
            // The view receives the whole tranRec, not just the list.
            subscriber.presenter.getPresenter().showTranRecords(it);
        }
    }

    public TranNextHandler(TranSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
