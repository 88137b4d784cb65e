/*
 * Passes the final myInfo result of the login chain to the view's onLoginSuccess. It reaches the
 * view through the presenter field of the SubscriptionBinder that created it.
 */
package app.presenter;

import com.tw.quatalix.Model.myInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyInfoConsumer extends Lambda<Unit> implements Function1<myInfo, Unit> {
    public final SubscriptionBinder binder;

    @Override
    public Unit invoke(myInfo it) {
        binder.presenter.getPresenter().onLoginSuccess(it);
        return Unit.INSTANCE;
    }

    public MyInfoConsumer(SubscriptionBinder binder) {
        super(1);
        this.binder = binder;
    }
}
