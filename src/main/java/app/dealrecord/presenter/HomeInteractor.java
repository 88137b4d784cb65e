/*
 * Wraps HomePresenter in WrappedPresenterHolder and sends no requests of its own.
 */
package app.dealrecord.presenter;

import app.member.presenter.HomePresenter;
import app.mvp.WrappedPresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The member home tab's interactor: it holds the tab's presenter.
 * */
public final class HomeInteractor extends WrappedPresenterHolder<HomePresenter> {
    public HomeInteractor(@NotNull HomePresenter p) {
        super(p);
        // Runs after super(p), so a null p has already reached the parent by the time this throws.
        Intrinsics.checkParameterIsNotNull(p, "p");
    }
}
