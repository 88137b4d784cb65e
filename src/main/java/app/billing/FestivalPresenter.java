/*
 * Builds the page's FestivalInteractor when init runs, handing it this presenter, and exposes it
 * through a public field.
 */
package app.billing;

import com.tw.quatalix.View.FestivalPage;

import app.mvp.ActivityPresenter;
import app.presenter.FestivalInteractor;

import org.jetbrains.annotations.NotNull;

/**
 * FestivalPage's presenter: the programme page shows its fixed content, so it only keeps its
 * interactor holder.
 */
public final class FestivalPresenter extends ActivityPresenter<FestivalPage> {
    /**
     * Marked not-null but holds null until init() runs, so read it only after init.
     */
    @NotNull
    public FestivalInteractor interactor;

    public FestivalPresenter(@NotNull FestivalPage page) {
        super(page);
    }

    @Override
    public void init() {
        this.interactor = new FestivalInteractor(this);
    }
}
