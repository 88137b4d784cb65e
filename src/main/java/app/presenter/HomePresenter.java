package app.presenter;

import org.jetbrains.annotations.NotNull;

import app.billing.HomeView;
import app.mvp.PresenterHolder;

public final class HomePresenter extends PresenterHolder<HomeView> {
   public HomePresenter(@NotNull HomeView p) {
      super(p);
   }
}
