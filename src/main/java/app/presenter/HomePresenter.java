package app.presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import app.billing.FestivalPresenter;
import app.mvp.PresenterHolder;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0003\u001a\u00020\u0002¢\u0006\u0004\b\u0004\u0010\u0005¨\u0006\u0006"},
   d2 = {"Le/l/a/e/e;", "Le/l/a/c/c;", "Le/l/a/f/e;", "p", "<init>", "(Le/l/a/f/e;)V", "app_PUBRelease"},
   k = 1,
   mv = {1, 4, 0}
)
public final class HomePresenter extends PresenterHolder<FestivalPresenter> {
   public HomePresenter(@NotNull FestivalPresenter p) {
      super(p);
   }
}
