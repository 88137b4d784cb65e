/*
 * Adapts an RxJava subscriber to Kotlin function callbacks: items, errors and completion go to
 * listeners that can be set, replaced or cleared at any time, while the required eventAction runs
 * before each item and each error. Each listener has a checked setter that rejects null and a
 * Nullable setter that can clear it, and the getters hand back the stored functions. Cancelling
 * the subscription is inherited from DisposableSubscriber.
 */
package app.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards each event to an optional callback. A null callback makes that event a no-op except for
 * eventAction.
 */
public final class ActionObserver<T> extends io.reactivex.rxjava3.subscribers.DisposableSubscriber<T> {
    /**
     * The wildcard types let a listener written for a supertype of T, such as a Function1 taking
     * Object, be stored and called with each item.
     */
    @Nullable
    private Function1<? super T, Unit> onNextListener;
    @Nullable
    private Function0<Unit> onCompleteListener;
    @Nullable
    private Function1<? super Throwable, Unit> onErrorListener;
    @NotNull
    private Function0<Unit> eventAction;
    /**
     * A plain flag with a getter and setter; it starts as false.
     */
    private boolean showProgressDialog;

    public final boolean getShowProgressDialog() {
        return this.showProgressDialog;
    }

    public final void setShowProgressDialog(boolean show) {
        this.showProgressDialog = show;
    }

    @NotNull
    public final Function0<Unit> getEventAction() {
        return this.eventAction;
    }

    @Nullable
    public final Function0<Unit> getOnComplete() {
        return this.onCompleteListener;
    }

    @Nullable
    public final Function1<Throwable, Unit> getOnError() {
        // The unchecked cast only narrows the stored wildcard type for callers; at runtime the
        // same function object comes back.
        return (Function1<Throwable, Unit>) this.onErrorListener;
    }

    @Nullable
    public final Function1<T, Unit> getOnNext() {
        return (Function1<T, Unit>) this.onNextListener;
    }

    public final void setOnComplete(@NotNull Function0<Unit> listener) {
        // Fails at once on a null listener; call setOnCompleteNullable instead to clear it.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onCompleteListener = listener;
    }

    public final void setOnError(@Nullable Function1<? super Throwable, Unit> listener) {
        this.onErrorListener = listener;
    }

    public final void setOnNext(@NotNull Function1<? super T, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "t");
        this.onNextListener = listener;
    }

    public final void setEventAction(@NotNull Function0<Unit> eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "<set-?>");
        this.eventAction = eventAction;
    }

    /**
     * The Nullable setters can clear a listener by passing null, after which that event does
     * nothing.
     */
    public final void setOnCompleteNullable(@Nullable Function0<Unit> listener) {
        this.onCompleteListener = listener;
    }

    public final void setOnErrorNullable(@Nullable Function1<? super Throwable, Unit> listener) {
        this.onErrorListener = listener;
    }

    public final void setOnNextNullable(@Nullable Function1<? super T, Unit> listener) {
        this.onNextListener = listener;
    }

    /**
     * eventAction runs before the listener on every item, even when no onNext listener is set.
     */
    @Override
    public void onNext( T t) {
        this.eventAction.invoke();
        // The listener is read into a local once, so the null check and the call use the same
        // reference even if a setter runs between them.
        Function1<? super T, Unit> listener = this.onNextListener;
        if (listener != null) {
            listener.invoke(t);
        }

    }

    /**
     * eventAction runs on every error, but a null throwable reaches no listener.
     */
    @Override
    public void onError(@Nullable Throwable t) {
        this.eventAction.invoke();
        if (t != null) {
            Function1<? super Throwable, Unit> listener = this.onErrorListener;
            if (listener != null) {
                listener.invoke(t);
            }
        }

    }

    /**
     * Unlike onNext and onError, completion never runs eventAction.
     */
    @Override
    public void onComplete() {
        Function0<Unit> listener = this.onCompleteListener;
        if (listener != null) {
            listener.invoke();
        }

    }

    /**
     * eventAction is the only required callback and is never null.
     */
    public ActionObserver( @NotNull Function0<Unit> eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        this.eventAction = eventAction;
    }
}
