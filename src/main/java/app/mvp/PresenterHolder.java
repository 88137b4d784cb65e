package app.mvp;

import android.content.Context;

import com.tw.quatalix.Base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes one activity presenter. setPresenter can swap it later, and every accessor reads
 * whichever presenter is current.
 */
public abstract class PresenterHolder<P extends ActivityPresenter<? extends BaseActivity>> {

    private P presenter;

    public PresenterHolder(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "presenter");
        this.presenter = p;
        if (this.presenter == null) {
            Intrinsics.throwNpe();
        }

        this.setPresenter(this.presenter);
    }

    @Nullable
    public final io.reactivex.rxjava3.disposables.CompositeDisposable dispose() {
        return this.presenter.getDisposable();
    }

    /** dispose() under the name the interactors call. */
    @Nullable
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return dispose();
    }

    // The presenter's view is an activity, so it serves as the context.
    @NotNull
    public final Context refreshView() {
        return this.presenter.getView2();
    }

    @NotNull
    public final P getPresenter() {
        return this.presenter;
    }

    /** The presenter under the name the interactors use. */
    @NotNull
    public final P getView() {
        return this.presenter;
    }

    public final void setPresenter(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "p");
        this.presenter = p;
    }

    /** The context under the name LoginPresenter uses. */
    @NotNull
    public final Context getContext() {
        return refreshView();
    }
}
