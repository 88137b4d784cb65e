package app.member.interactor;

import app.dealrecord.presenter.StoredValueRecordPresenter;
import app.member.presenter.YoutubePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * YoutubePresenter's interactor: the StoredValueRecordPresenter holder under the name the
 * presenter uses.
 */
public class YoutubeInteractor extends StoredValueRecordPresenter {
    public YoutubeInteractor(@NotNull YoutubePresenter p) {
        super(p);
    }
}
