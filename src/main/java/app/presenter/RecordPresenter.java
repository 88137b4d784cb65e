/*
 * Fetches stored-value and transaction records over HttpApiClient and passes the results to the
 * DealRecordPresenter view. Each fetch method builds one Rx pipeline: the request runs on the io
 * scheduler, progress shows at subscription, the reply is mapped into a model class, and the
 * result is delivered on the main thread. A StoredValueSubscriber or TranSubscriber puts next and
 * error handlers on an ActionObserver that carries a hide-progress action. The subscription then
 * joins the CompositeDisposable from getDisposables.
 */
package app.presenter;

import com.tw.quatalix.Model.P_storedValueRec;
import com.tw.quatalix.Model.P_tranRec;
import com.tw.quatalix.Model.storedValueRec;
import com.tw.quatalix.Model.tranRec;
import com.tw.quatalix.Network.HttpApiClient;

import app.billing.DealRecordPresenter;
import app.mvp.ActionObserver;
import app.mvp.LoadingStartOperator;
import app.mvp.JsonResponseMapper;
import app.mvp.PresenterHolder;
import app.data.util.DbUtil;

import io.reactivex.rxjava3.core.Flowable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecordPresenter extends PresenterHolder<DealRecordPresenter> {

    /**
     * The view goes to PresenterHolder, and every handler later reaches it through getPresenter().
     */
    public RecordPresenter(@org.jetbrains.annotations.NotNull  DealRecordPresenter p) {
        super(p);
    }

    /**
     * Each call builds its own pipeline and observer, so two calls run two separate requests, and
     * each request shows and hides progress on its own.
     */
    public final void fetchStoredValue(@org.jetbrains.annotations.NotNull  P_storedValueRec request) {
        Flowable<String> response = HttpApiClient.INSTANCE.getInstance().storedValueRec(request);

        // shows the view's progress when the request is subscribed
        final class StoredValueShowProgressAction extends Lambda implements Function0 {
            StoredValueShowProgressAction() {
                // Arity 0 for the Kotlin Lambda base, matching Function0.
                super(0);
            }

            @Override
            public Object invoke() {
                RecordPresenter.this.getPresenter().showLoading();
                return Unit.INSTANCE;
            }
        }

    // subscribeOn(io) is nearest the source, so the HTTP request is subscribed on an io thread.
    // The later subscribeOn(mainThread) is below doOnSubscribe, so the show-progress hook runs on
    // the main thread. The map turns each reply string into the storedValueRec that the next
    // handler casts to.
    Flowable records = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(
            new StoredValueShowProgressAction())).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).map(new JsonResponseMapper<>(storedValueRec.class));

        // hides the view's progress once the request has finished
        final class StoredValueHideProgressAction extends Lambda implements Function0 {
            StoredValueHideProgressAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                RecordPresenter.this.getPresenter().hideLoading();
                return Unit.INSTANCE;
            }
        }

    Function0 hideProgressAction = new StoredValueHideProgressAction();
    io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
    // The handlers are put on the observer before subscribeWith is called below, so they are in
    // place when the first item or error arrives.
    Function1 handlers = new StoredValueSubscriber(this);
    ActionObserver observer = new ActionObserver<>(hideProgressAction);
    handlers.invoke(observer);

        // The handlers set the view's adapter and empty state, so the reply comes back on the main thread.
        records = records.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // onBackpressureBuffer queues items instead of failing when the observer falls behind, and
        // unsubscribeOn(io) runs upstream disposal on an io thread.
        ActionObserver actionObserver = (ActionObserver) DbUtil.subscribeWith(records.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
        // If getDisposables returns null, the subscription is not tracked, so it is not disposed
        // along with the presenter's other subscriptions.
        if (disposables != null) {
            disposables.add(actionObserver);
        }
    }

        /**
         * Same pipeline as fetchStoredValue, but it sends a P_tranRec request, maps the reply to
         * tranRec and uses the TranSubscriber handlers.
         */
        public final void fetchTransactions(@org.jetbrains.annotations.NotNull P_tranRec request) {
            Flowable<String> response = HttpApiClient.INSTANCE.getInstance().tranRec(request);

            // shows the view's progress when the request is subscribed
            final class TranShowProgressAction extends Lambda implements Function0 {
                TranShowProgressAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    RecordPresenter.this.getPresenter().showLoading();
                    return Unit.INSTANCE;
                }
            }

            // Same scheduler order as fetchStoredValue: the request runs on io, the show-progress
            // hook runs on the main thread, and the reply is mapped to tranRec.
            Flowable records = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(new TranShowProgressAction())).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).map(new JsonResponseMapper<>(tranRec.class));

            // hides the view's progress once the request has finished
            final class TranHideProgressAction extends Lambda implements Function0 {
                TranHideProgressAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    RecordPresenter.this.getPresenter().hideLoading();
                    return Unit.INSTANCE;
                }
            }

            Function0 hideProgressAction = new TranHideProgressAction();
            io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
            // The handlers are set on the observer before subscribing, for the same reason as in
            // fetchStoredValue.
            Function1 handlers = new TranSubscriber(this);
            ActionObserver observer = new ActionObserver<>(hideProgressAction);
            handlers.invoke(observer);
            // As in fetchStoredValue, the reply comes back on the main thread.
            records = records.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            ActionObserver subscriber = (ActionObserver) DbUtil.subscribeWith(records.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
            // A null disposables container leaves this subscription untracked.
            if (disposables != null) {
                disposables.add(subscriber);
            }
        }
}
