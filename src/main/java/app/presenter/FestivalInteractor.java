/*
 * Holds FestivalPresenter through PresenterHolder and adds no requests or state of its own.
 */
package app.presenter;

import org.jetbrains.annotations.NotNull;

import app.billing.FestivalPresenter;
import app.mvp.PresenterHolder;

public final class FestivalInteractor extends PresenterHolder<FestivalPresenter> {
   public FestivalInteractor(@NotNull FestivalPresenter p) {
      super(p);
   }
}
