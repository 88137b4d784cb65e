/*
 * Base holder for a fragment presenter that exposes the presenter, its subscription container and
 * the fragment's Context.
 */
package app.mvp;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WrappedPresenterHolder<P extends ViewPresenter<? extends BaseFragment>> {

    /**
     * Replaced by setPresenter; both getters read this field, so swapping the presenter also swaps
     * the container and context they return.
     */
    private P presenter;

    public WrappedPresenterHolder(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "presenter");
        this.presenter = p;
        if (this.presenter == null) {
            Intrinsics.throwNpe();
        }

        this.setPresenter(this.presenter);
    }

    @Nullable
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        // This is the presenter's own container, so disposing it here also ends the presenter's
        // subscriptions.
        return this.presenter.getDisposable();
    }

    /**
     * The fragment's context, so it may be null, unlike getContext in PresenterHolder (an
     * activity).
     */
    @Nullable
    public final Context getContext() {
        return this.presenter.getFragment().getContext();
    }

    @NotNull
    public final P getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "p");
        this.presenter = p;
    }
}
