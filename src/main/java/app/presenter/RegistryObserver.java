package app.presenter;

import app.mvp.ActionObserver;
import com.tw.quatalix.Model.registry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Le/l/a/c/i;", "Lcom/tw/quatalix/Model/registry;", "Lk/y1;", "invoke", "(Le/l/a/c/i;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class RegistryObserver extends Lambda implements Function1 {

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lcom/tw/quatalix/Model/registry;", "it", "Lk/y1;", "invoke", "(Lcom/tw/quatalix/Model/registry;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    public final class OnNextHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((registry) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull registry it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            mainPresenter.getPresenter().handleRegistry(it);
        }

        public OnNextHandler() {
            super(1);
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"", "it", "Lk/y1;", "invoke", "(Ljava/lang/Throwable;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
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

    public final void invoke(@NotNull ActionObserver<registry> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "$receiver");
        observer.setOnNext(new OnNextHandler());
        observer.setOnError(new OnErrorHandler());
    }

    public RegistryObserver(MainPresenter presenter) {
        super(1);
        this.mainPresenter = presenter;
    }
}
