/*
 * Attaches result handlers to a user info request whose success path caches the data and hands it
 * to the presenter's saveMyInfo. OnMyInfoSaveNext and OnMyInfoSaveError each receive this object
 * to reach the interactor.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.myInfo;

import app.mvp.ActionObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MyInfoSaveSubscriber extends Lambda implements Function1 {
    /**
     * This is the handlers' route to the presenter, read when a result arrives rather than at
     * registration.
     */
    public final MemberInteractor interactor;

    public MyInfoSaveSubscriber(MemberInteractor interactor) {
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
        receiver.setOnNext(new OnMyInfoSaveNext(this));
        receiver.setOnError(new OnMyInfoSaveError(this));
    }
}
