package app.presenter;

import com.tw.quatalix.Model.rtnStoredValueRec;
import com.tw.quatalix.Model.storedValueRec;

import java.util.Collection;

import k.q2.s.l_2;
import k.q2.t.j0;
import k.y1;

// Shows the stored-value records, or the empty state when there are none.
public final class StoredValueNextHandler extends j0 implements l_2 {
    public final StoredValueSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((storedValueRec) o);
        return y1.a;
    }

    public final void invoke(@n.c.b.d_2 storedValueRec it) {
        rtnStoredValueRec rec;
        Collection collection;
        rec = it.getRtnStoredValueRec();
        if (rec != null) {
            collection = rec.getStoredValueRecs();
        } else {
            collection = null;
        }
        // A null rtnStoredValueRec, a null list and an empty list all count as empty. With 0
        // records the empty state is shown; with 3 records the view gets them.
        int i = collection == null || collection.isEmpty() ? 1 : 0;
        if (i != 0) {
            subscriber.presenter.getPresenter().showNoItems();
        } else {
            // The view receives the whole storedValueRec, not just the list.
            subscriber.presenter.getPresenter().showStoredValueRecords(it);
        }
    }

    public StoredValueNextHandler(StoredValueSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
