/*
 * Handles each storedValueRec reply. StoredValueSubscriber installs it as the observer's next
 * handler, and it reaches the view through the subscriber's presenter.
 */
package app.presenter;

import com.tw.quatalix.Model.rtnStoredValueRec;
import com.tw.quatalix.Model.storedValueRec;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Shows the stored-value records, or the empty state when there are none.
public final class StoredValueNextHandler extends Lambda implements Function1 {
    public final StoredValueSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((storedValueRec) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull storedValueRec it) {
        rtnStoredValueRec rec;
        Collection collection;
        rec = it.getRtnStoredValueRec();
        if (rec != null) {
            collection = rec.getStoredValueRecs();
        } else {
            collection = null;
        }
        // A missing rtnStoredValueRec, a null list or an empty list each set i to 1 and lead to
        // showNoItem, while a list of 3 records sets i to 0.
        int i = collection == null || collection.isEmpty() ? 1 : 0;
        if (i != 0) {
            subscriber.presenter.getPresenter().showNoItem();
        } else {
            // The whole reply is passed to the view, not only its list.
            subscriber.presenter.getPresenter().showStoredValueRecords(it);
        }
    }

    public StoredValueNextHandler(StoredValueSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
