/*
 * Success handler for the logout request. Once a logout result arrives the presenter restarts to
 * the main screen; the content of the result is not read.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.logout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnLogoutNext extends Lambda implements Function1 {
    public final LogoutSubscriber subscriber;

    public OnLogoutNext(LogoutSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((logout) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull logout it) {
        // A null result throws here, so restartToMain runs only for a non-null value.
        Intrinsics.checkNotNullParameter(it, "it");

        subscriber.interactor.getPresenter().restartToMain();
    }
}
