/*
 * Puts transaction handling onto an ActionObserver. RecordPresenter.fetchTransactions calls invoke
 * before subscribing, and both handlers keep this object so they can reach the view through
 * presenter.
 */
package app.presenter;

import com.tw.quatalix.Model.tranRec;

import app.mvp.ActionObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Sets the next and error handlers for transaction records on the observer.
public final class TranSubscriber extends Lambda implements Function1 {
    public final RecordPresenter presenter;

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull ActionObserver<tranRec> TRANSACTION) {
        // Both handlers look up the view through this object at the moment they fire.
        TRANSACTION.setOnNext(new TranNextHandler(this));
        TRANSACTION.setOnError(new TranErrorHandler(this));
    }

    public TranSubscriber(RecordPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
