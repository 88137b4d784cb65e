/*
 * Base presenter bound to a BaseActivity: it holds the view, owns a CompositeDisposable for its
 * subscriptions, and forwards loading, error and refresh calls to the view. Construction attaches
 * the view, which creates a fresh container, and then calls init().
 */
package app.mvp;

import com.tw.quatalix.Base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityPresenter<V extends BaseActivity> {
    private V view;
    @Nullable
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    /**
     * Disposes every subscription added to the container; a null container is skipped, and any
     * exception thrown while disposing is swallowed.
     */
    public final void dispose() {
        try {
            io.reactivex.rxjava3.disposables.CompositeDisposable current = this.disposable;
            if (current != null) {
                current.dispose();
            }
        } catch (Exception ignored) {
            ;
        }

    }

    public final void refreshView() {
        this.view.refreshView();
    }

    public final void hideLoading() {
        // Static default-argument form: mask 1 leaves the flag at its default.
        BaseActivity.hideLoading$default(this.view, false, 1, (Object)null);
    }

    @Nullable
    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        return this.disposable;
    }

    @NotNull
    public final V getView() {
        return this.view;
    }

    public abstract void init();
    /** The loading dialog of the view, closed again by hideLoading(). */
    public final void showLoading() {
        // Same default-argument form as hideLoading: mask 1 leaves the flag at its default.
        BaseActivity.showLoading$default(this.view, false, 1, (Object)null);
    }

    public final void showError( @NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.view.showError(e);
    }

    public final void attachView( @NotNull V view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each attach makes a new container, so a disposed one is never reused, and subscriptions
        // added to the previous container are not carried over.
        this.disposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.view = view;
    }

    public ActivityPresenter( @NotNull V view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        if (this.view == null) {
            Intrinsics.throwNpe();
        }

        this.attachView(this.view);
        // init() runs inside the base constructor, before a subclass's own field initializers, so
        // it must not rely on them.
        this.init();
    }
}
