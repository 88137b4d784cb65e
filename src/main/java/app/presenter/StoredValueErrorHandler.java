/*
 * When a stored-value request fails, puts the view into its empty state and then reports the
 * error. StoredValueSubscriber installs it as the observer's error handler.
 */
package app.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StoredValueErrorHandler extends Lambda implements Function1 {
    public final StoredValueSubscriber subscriber;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull Throwable it) {
        subscriber.presenter.getPresenter().showNoItem();
        subscriber.presenter.getPresenter().showError(it);
    }

    public StoredValueErrorHandler(StoredValueSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }
}
