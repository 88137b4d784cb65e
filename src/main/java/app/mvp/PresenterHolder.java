/*
 * Base holder for an activity presenter that exposes the presenter, its subscription container and
 * its activity as a Context.
 */
package app.mvp;

import android.content.Context;

import com.tw.quatalix.Base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PresenterHolder<P extends ActivityPresenter<? extends BaseActivity>> {

    /**
     * Replaced by setPresenter; getDisposables and getContext read this field on each call, so
     * they follow the current presenter.
     */
    private P presenter;

    public PresenterHolder(@NotNull P p) {
        Intrinsics.checkNotNullParameter(p, "presenter");
        this.presenter = p;
        if (this.presenter == null) {
            Intrinsics.throwNpe();
        }

        // The constructor value goes through setPresenter, which checks it for null again.
        this.setPresenter(this.presenter);
    }

    @Nullable
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return this.presenter.getDisposable();
    }

    // The presenter's view is an activity, so it serves as the context.
    @NotNull
    public final Context getContext() {
        return this.presenter.getView();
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
