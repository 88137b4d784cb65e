package app.dealrecord.presenter;

import app.member.presenter.YoutubePresenter;
import app.mvp.WrappedPresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 儲值記錄
 */
public class StoredValueRecordPresenter extends WrappedPresenterHolder<YoutubePresenter> {
    public StoredValueRecordPresenter(@NotNull YoutubePresenter p) {
        super(p);
        Intrinsics.checkParameterIsNotNull(p, "p");
    }
}
