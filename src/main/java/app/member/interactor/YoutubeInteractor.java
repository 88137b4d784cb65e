package app.member.interactor;

import app.dealrecord.presenter.VideoListInteractor;
import app.member.presenter.YoutubePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * YoutubePresenter's interactor: the VideoListInteractor holder under the name the
 * presenter uses.
 */
public class YoutubeInteractor extends VideoListInteractor {
    public YoutubeInteractor(@NotNull YoutubePresenter p) {
        super(p);
    }
}
