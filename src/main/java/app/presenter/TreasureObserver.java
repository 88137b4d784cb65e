package app.presenter;

import app.mvp.ActionObserver;
import com.tw.quatalix.Model.treasure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class TreasureObserver extends Lambda implements Function1 {

    public final class OnNextHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((treasure) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull treasure it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            mainPresenter.getPresenter().applyTreasure(it);
        }

        public OnNextHandler() {
            super(1);
        }
    }

    public final class OnErrorHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull Throwable it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            mainPresenter.getPresenter().showError(it);
        }

        public OnErrorHandler() {
            super(1);
        }
    }

    public final MainPresenter mainPresenter;

    // Untyped Function1 entry point; delegates to the typed overload.
    @Override
    public Object invoke(Object o) {
        invoke((ActionObserver) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull ActionObserver<treasure> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "$receiver");
        observer.setOnNext(new OnNextHandler());
        observer.setOnError(new OnErrorHandler());
    }

    public TreasureObserver(MainPresenter presenter) {
        super(1);
        this.mainPresenter = presenter;
    }
}
