/*
 * Attaches result handlers to a logout request. OnLogoutNext restarts to the main screen and
 * OnLogoutError shows the error, and each is given this object.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.logout;

import app.mvp.ActionObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LogoutSubscriber extends Lambda implements Function1 {

    /**
     * Both handlers read the presenter through this field at the moment a result or error arrives.
     */
    public final MemberInteractor interactor;

    public LogoutSubscriber(MemberInteractor interactor) {
        super(1);
        this.interactor = interactor;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    // Registers the success and error handlers of the logout request.
    public final void invoke(@org.jetbrains.annotations.NotNull ActionObserver<logout> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setOnNext(new OnLogoutNext(this));
        receiver.setOnError(new OnLogoutError(this));
    }
}
