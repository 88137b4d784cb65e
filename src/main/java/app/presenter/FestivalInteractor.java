package app.presenter;

import org.jetbrains.annotations.NotNull;

import app.billing.HomeView;
import app.mvp.PresenterHolder;

public final class FestivalInteractor extends PresenterHolder<HomeView> {
   public FestivalInteractor(@NotNull HomeView p) {
      super(p);
   }
}
