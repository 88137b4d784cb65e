/*
 * Presenter for the billing screen that runs two network chains and drives the BillingPresenter
 * view. loadMyInfo fetches the profile, shows it and stores it, then fetches the purchase list,
 * whose result goes to the view's querySkuDetails. verifyPayment posts a payment check and lets
 * CheckPaymentSubscriber decide whether to complete the purchase. Both show loading on subscribe,
 * pass a hide-loading callback to the observer, and add the subscription to the holder's
 * CompositeDisposable when it exists.
 */
package app.presenter;

import com.android.billingclient.api.Purchase;
import com.tw.quatalix.Model.P_checkPayment;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.checkPayment;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Network.HttpApiClient;

import app.billing.BillingPresenter;
import app.mvp.ActionObserver;
import app.mvp.ApiResultMapper;
import app.mvp.LoadingStartOperator;
import app.mvp.PresenterHolder;
import app.data.util.DbUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Subscriber;

public final class PurchasePresenter extends PresenterHolder<BillingPresenter> {
   public final void loadMyInfo(@NotNull P_myInfo request) {
      // The request Flowable is only built here; nothing is sent until subscribeWith below
      // subscribes the whole chain.
      Flowable<String> myInfoResponse = HttpApiClient.INSTANCE.getInstance().myInfo(request);
      final class MyInfoStart extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            PurchasePresenter.this.getPresenter().showLoading();
         }

         public MyInfoStart() {
            super(0);
         }
      }
      MyInfoStart showLoading = new MyInfoStart();
      // The raw request is also held in a Ref and passed to ApiResultMapper together with
      // myInfo.class.
      Ref.ObjectRef responseRef = new Ref.ObjectRef<>();
      responseRef.element = myInfoResponse;
      // The loading hook is subscribed on the main thread, the request itself on io.
      Flowable result = myInfoResponse.subscribeOn(Schedulers.io())
              .doOnSubscribe(new LoadingStartOperator<>(showLoading))
              .subscribeOn(AndroidSchedulers.mainThread())
              .flatMap(new ApiResultMapper<>(responseRef, myInfo.class));
      // Switching to the main thread before map lets showMyInfo touch the view. Switching back to
      // io before flatMap keeps the database write and the purchases request in PurchasesFetcher
      // off the main thread.
      Flowable purchasesObs = result.observeOn(AndroidSchedulers.mainThread())
              .map(new Function() {
                 public final myInfo apply(myInfo it) {
                    BillingPresenter view = PurchasePresenter.this.getPresenter();
                    view.showMyInfo(it);
                    return it;
                 }

                 @Override
                 public Object apply(Object o) {
                    return apply((myInfo) o);
                 }
              })
              .observeOn(Schedulers.io())
              .flatMap(new PurchasesFetcher<>(request));
      final class MyInfoFinish extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            PurchasePresenter.this.getPresenter().hideLoading();
         }

         public MyInfoFinish() {
            super(0);
         }
      }
      MyInfoFinish hideLoading = new MyInfoFinish();
      CompositeDisposable disposables = getDisposables();
      Function1 config = new PurchasesSubscriber(this);
      // The observer takes the hide-loading callback at construction and gets its onNext and
      // onError handlers from PurchasesSubscriber before it is subscribed.
      ActionObserver observer = new ActionObserver<>(hideLoading);
      config.invoke(observer);
      // onBackpressureBuffer queues items when the observer requests fewer than arrive, and
      // unsubscribeOn moves cancellation of the upstream onto io.
      Subscriber subscriber = DbUtil.subscribeWith(purchasesObs.onBackpressureBuffer().unsubscribeOn(Schedulers.io()), observer);
      // The cast fails at runtime unless subscribeWith returns an ActionObserver. When
      // getDisposables gives null, the subscription is not added to any CompositeDisposable.
      ActionObserver added = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(added);
      }
   }

   /**
    * Same shape as loadMyInfo but with a single request and no map step, so the view is first
    * touched by the handlers that CheckPaymentSubscriber installs. The purchase is kept there for
    * handlePurchase.
    */
   public final void verifyPayment(@NotNull P_checkPayment request, @NotNull Purchase purchase) {
      Flowable<String> checkResponse = HttpApiClient.INSTANCE.getInstance().checkPayment(request);
      final class CheckPaymentStart extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            PurchasePresenter.this.getPresenter().showLoading();
         }

         public CheckPaymentStart() {
            super(0);
         }
      }
      CheckPaymentStart showLoading = new CheckPaymentStart();
      Ref.ObjectRef responseRef = new Ref.ObjectRef<>();
      responseRef.element = checkResponse;
      // The loading hook is subscribed on the main thread, the request itself on io.
      Flowable result = checkResponse.subscribeOn(Schedulers.io())
              .doOnSubscribe(new LoadingStartOperator<>(showLoading))
              .subscribeOn(AndroidSchedulers.mainThread())
              .flatMap(new ApiResultMapper<>(responseRef, checkPayment.class));
      final class CheckPaymentFinish extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            run();
            return Unit.INSTANCE;
         }

         public final void run() {
            PurchasePresenter.this.getPresenter().hideLoading();
         }

         public CheckPaymentFinish() {
            super(0);
         }
      }
      CheckPaymentFinish hideLoading = new CheckPaymentFinish();
      CompositeDisposable disposables = getDisposables();
      Function1 config = new CheckPaymentSubscriber(this, purchase);
      ActionObserver observer = new ActionObserver<>(hideLoading);
      config.invoke(observer);
      Subscriber subscriber = DbUtil.subscribeWith(result.onBackpressureBuffer().unsubscribeOn(Schedulers.io()), observer);
      ActionObserver added = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(added);
      }
   }

   public PurchasePresenter(@NotNull BillingPresenter p) {
      super(p);
   }
}
