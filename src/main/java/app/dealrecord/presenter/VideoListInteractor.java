package app.dealrecord.presenter;

import app.member.presenter.YoutubePresenter;
import app.mvp.WrappedPresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * YoutubePresenter's interactor: it holds the video tab's presenter.
 */
public class VideoListInteractor extends WrappedPresenterHolder<YoutubePresenter> {
    public VideoListInteractor(@NotNull YoutubePresenter p) {
        super(p);
        Intrinsics.checkParameterIsNotNull(p, "p");
    }
}
