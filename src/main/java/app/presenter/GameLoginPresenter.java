package app.presenter;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_getAPIToken;
import com.tw.quatalix.Model.P_goGame;
import com.tw.quatalix.Model.getAPIToken;
import com.tw.quatalix.Model.goGame;
import com.tw.quatalix.Model.rtnGetAPIToken;
import com.tw.quatalix.Network.HttpApiClient;

import app.billing.GameLoginView;
import app.data.util.DbUtil;
import app.mvp.ActionObserver;
import app.mvp.PresenterHolder;
import app.mvp.ApiResultMapper;
import app.mvp.LoadingStartOperator;

import io.reactivex.rxjava3.core.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class GameLoginPresenter extends PresenterHolder<GameLoginView> {
   public GameLoginPresenter(@NotNull GameLoginView view) {
      super(view);
   }

   public final void fetchApiToken(@NotNull P_getAPIToken tokenRequest) {
      Flowable<String> apiToken = HttpApiClient.INSTANCE.getInstance().getAPIToken(tokenRequest);

      final class HideTokenProgressAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.hideProgress();
            return Unit.INSTANCE;
         }

         public final void hideProgress() {
            GameLoginPresenter.this.getPresenter().hideLoading();
         }

         HideTokenProgressAction() {
            super(0);
         }
      }

      HideTokenProgressAction hideTokenProgress = new HideTokenProgressAction();
      Ref.ObjectRef sourceRef = new Ref.ObjectRef<>();
      sourceRef.element = apiToken;
      Flowable request = apiToken.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideTokenProgress)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(new ApiResultMapper<>(sourceRef, getAPIToken.class));

      final class ShowTokenProgressAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.showProgress();
            return Unit.INSTANCE;
         }

         public final void showProgress() {
            GameLoginPresenter.this.getPresenter().showLoading();
         }

         ShowTokenProgressAction() {
            super(0);
         }
      }

      ShowTokenProgressAction showTokenProgress = new ShowTokenProgressAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.getDisposables();

      // Wires the result and error callbacks onto the observer.
      final class ObservableScope extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            this.invoke((ActionObserver) o);
            return Unit.INSTANCE;
         }

         public final void invoke(@NotNull ActionObserver<getAPIToken> $receiver) {
            final class TokenReceivedAction extends Lambda implements Function1 {
               @Override
               public Object invoke(Object o) {
                  this.invoke((getAPIToken) o);
                  return Unit.INSTANCE;
               }

               public final void invoke(@NotNull getAPIToken it) {
                  MjApplication application = MjApplication.Companion.getInstance();
                  rtnGetAPIToken tokenResult = it.getRtnGetAPIToken();
                  application.setToken(tokenResult != null ? tokenResult.getToken() : null);
                  GameLoginPresenter.this.getPresenter().onApiTokenSaved();
               }

               TokenReceivedAction() {
                  super(1);
               }
            }

            final class TokenErrorAction extends Lambda implements Function1 {
               @Override
               public Object invoke(Object o) {
                  this.invoke((Throwable) o);
                  return Unit.INSTANCE;
               }

               public final void invoke(@NotNull Throwable it) {
                  GameLoginPresenter.this.getPresenter().showError(it);
               }

               TokenErrorAction() {
                  super(1);
               }
            }

            $receiver.setOnNext(new TokenReceivedAction());
            $receiver.setOnError(new TokenErrorAction());
         }

         ObservableScope() {
            super(1);
         }
      }

      ObservableScope scope = new ObservableScope();
      ActionObserver<getAPIToken> observer = new ActionObserver<>(showTokenProgress);
      scope.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(request.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      if (disposables != null) {
         disposables.add((ActionObserver) subscriber);
      }
   }

   public final void fetchGame(@NotNull P_goGame gameRequest) {
      Flowable<String> goGameSingle = HttpApiClient.INSTANCE.getInstance().goGame(gameRequest);

      final class HideGameProgressAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.hideProgress();
            return Unit.INSTANCE;
         }

         public final void hideProgress() {
            GameLoginPresenter.this.getPresenter().hideLoading();
         }

         HideGameProgressAction() {
            super(0);
         }
      }

      HideGameProgressAction hideGameProgress = new HideGameProgressAction();
      Ref.ObjectRef sourceRef = new Ref.ObjectRef<>();
      sourceRef.element = goGameSingle;
      Flowable request = goGameSingle.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideGameProgress)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(new ApiResultMapper<>(sourceRef, goGame.class));

      final class ShowGameProgressAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.showProgress();
            return Unit.INSTANCE;
         }

         public final void showProgress() {
            GameLoginPresenter.this.getPresenter().showLoading();
         }

         ShowGameProgressAction() {
            super(0);
         }
      }

      ShowGameProgressAction showGameProgress = new ShowGameProgressAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.getDisposables();

      // Wires the result and error callbacks onto the observer.
      final class ObservableScope extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            this.invoke((ActionObserver) o);
            return Unit.INSTANCE;
         }

         public final void invoke(@NotNull ActionObserver<goGame> $receiver) {
            final class GameReceivedAction extends Lambda implements Function1 {
               @Override
               public Object invoke(Object o) {
                  this.invoke((goGame) o);
                  return Unit.INSTANCE;
               }

               public final void invoke(@NotNull goGame it) {
                  GameLoginPresenter.this.getPresenter().showGame(it);
               }

               GameReceivedAction() {
                  super(1);
               }
            }

            final class GameErrorAction extends Lambda implements Function1 {
               @Override
               public Object invoke(Object o) {
                  this.invoke((Throwable) o);
                  return Unit.INSTANCE;
               }

               public final void invoke(@NotNull Throwable it) {
                  GameLoginPresenter.this.getPresenter().showError(it);
               }

               GameErrorAction() {
                  super(1);
               }
            }

            $receiver.setOnNext(new GameReceivedAction());
            $receiver.setOnError(new GameErrorAction());
         }

         ObservableScope() {
            super(1);
         }
      }

      ObservableScope scope = new ObservableScope();
      ActionObserver<goGame> observer = new ActionObserver<>(showGameProgress);
      scope.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(request.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      if (disposables != null) {
         disposables.add((ActionObserver) subscriber);
      }
   }
}
