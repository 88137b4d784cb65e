/*
 * Wires an ActionObserver to the login view. Results go to MyInfoConsumer and failures to
 * ErrorConsumer. Both consumers keep this binder and reach the view through its presenter field,
 * so one binder serves one presenter.
 */
package app.presenter;

import app.mvp.ActionObserver;

import com.tw.quatalix.Model.myInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionBinder extends Lambda<Unit> implements Function1<ActionObserver<myInfo>, Unit> {
    public final LoginPresenter presenter;

    @Override
    public Unit invoke(@NotNull ActionObserver<myInfo> observer) {
        observer.setOnNext(new MyInfoConsumer(this));
        observer.setOnError(new ErrorConsumer(this));
        return Unit.INSTANCE;
    }

    public SubscriptionBinder(LoginPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
