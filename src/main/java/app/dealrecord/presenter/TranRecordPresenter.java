package app.dealrecord.presenter;

import app.member.presenter.HomePresenter;
import app.mvp.WrappedPresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 交易記錄
 * */
public final class TranRecordPresenter extends WrappedPresenterHolder<HomePresenter> {
    public TranRecordPresenter(@NotNull HomePresenter p) {
        super(p);
        Intrinsics.checkParameterIsNotNull(p, "p");
    }
}
