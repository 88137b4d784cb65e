/*
 * Handles each tranRec reply. TranSubscriber installs it as the observer's next handler, and it
 * reaches the view through the subscriber's presenter.
 */
package app.presenter;

import com.tw.quatalix.Model.rtnTranRec;
import com.tw.quatalix.Model.tranRec;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Shows the transaction records, or the empty state when there are none.
public final class TranNextHandler extends Lambda implements Function1 {
    public final TranSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((tranRec) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull tranRec it) {
        rtnTranRec rec;
        Collection collection;
        rec = it.getRtnTranRec();
        if (rec != null) {
            collection = rec.getTranRecs();
        } else {
            collection = null;
        }
        // A missing rtnTranRec, a null list or an empty list each set i to 1 and lead to
        // showNoItem, while 2 records set i to 0.
        int i = collection == null || collection.isEmpty() ? 1 : 0;
        if (i != 0) {
            subscriber.presenter.getPresenter().showNoItem();
        } else {
            // The whole reply is passed to the view, not only its list.
            subscriber.presenter.getPresenter().showTranRecords(it);
        }
    }

    public TranNextHandler(TranSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
