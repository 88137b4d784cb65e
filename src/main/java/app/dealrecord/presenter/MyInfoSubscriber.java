/*
 * Attaches result handlers to a user info request. OnMyInfoNext caches, logs and forwards the data
 * to saveMyInfo, and OnMyInfoError shows the error; both get this object to reach the interactor.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.myInfo;

import app.mvp.ActionObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MyInfoSubscriber extends Lambda implements Function1 {
    /**
     * Both handlers read the presenter through this field when a result or error arrives.
     */
    public final MemberInteractor interactor;

    public MyInfoSubscriber(MemberInteractor interactor) {
        super(1);
        this.interactor = interactor;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    // Registers the success and error handlers of the user info request.
    public final void invoke(@org.jetbrains.annotations.NotNull ActionObserver<myInfo> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setOnNext(new OnMyInfoNext(this));
        receiver.setOnError(new OnMyInfoError(this));
    }
}
