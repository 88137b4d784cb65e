/*
 * Puts stored-value handling onto an ActionObserver. RecordPresenter.fetchStoredValue calls invoke
 * with the observer before subscribing, and both handlers keep this object so they can reach the
 * view through presenter.
 */
package app.presenter;

import com.tw.quatalix.Model.storedValueRec;

import app.mvp.ActionObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Sets the next and error handlers for stored-value records on the observer.
public final class StoredValueSubscriber extends Lambda implements Function1 {
    public final RecordPresenter presenter;

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull ActionObserver<storedValueRec> STORED) {
        // The handlers receive this object rather than the view, so each one looks up the view
        // only when it fires.
        STORED.setOnNext(new StoredValueNextHandler(this));
        STORED.setOnError(new StoredValueErrorHandler(this));
    }

    public StoredValueSubscriber(RecordPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
