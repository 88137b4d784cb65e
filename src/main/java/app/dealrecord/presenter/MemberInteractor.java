/*
 * Builds one Rx chain for each member-centre call. The HttpApiClient request is subscribed on the
 * io scheduler and its JSON reply is parsed by JsonResponseMapper. subscribe() then moves delivery
 * to the main thread, binds the callbacks and tracks the subscription. A reply whose returnCode is
 * not "0000" reaches the subscriber as an error, not as an item.
 */
package app.dealrecord.presenter;

import com.tw.quatalix.Model.P_gtDiscount;
import com.tw.quatalix.Model.P_hamipassMonthDiscount;
import com.tw.quatalix.Model.P_logout;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_saveGUid;
import com.tw.quatalix.Model.gtDiscount;
import com.tw.quatalix.Model.hamipassMonthDiscount;
import com.tw.quatalix.Model.logout;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.saveGUid;
import com.tw.quatalix.Network.ApiService;
import com.tw.quatalix.Network.HttpApiClient;

import app.member.presenter.MemberPresenter;
import app.mvp.ActionObserver;
import app.mvp.JsonResponseMapper;
import app.mvp.WrappedPresenterHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * The member centre's requests: each one runs off the main thread, and its subscriber hands the
 * result or the error to MemberPresenter on the main thread.
 */
public final class MemberInteractor extends WrappedPresenterHolder<MemberPresenter> {

    public MemberInteractor(@NotNull MemberPresenter p) {
        super(p);
    }

    /**
     * Looks up the client on every call instead of keeping it in a field.
     */
    private ApiService api() {
        return HttpApiClient.INSTANCE.getInstance();
    }

    public final void requestMyInfo(@NotNull P_myInfo params) {
        subscribe(api().myInfo(params).subscribeOn(Schedulers.io()).map(new JsonResponseMapper<>(myInfo.class)),
                new MyInfoSubscriber(this));
    }

    /** Saves the game id, then fetches and stores the user info again. */
    public final void saveGUid(@NotNull P_saveGUid params) {
        // flatMap hands the parsed saveGUid reply to MyInfoFetcher, which is built from the same
        // params, and its output then passes through MyInfoCacher.instance. An error at any step
        // skips the steps after it and goes to MyInfoSaveSubscriber.
        subscribe(api().saveGUid(params).subscribeOn(Schedulers.io()).map(new JsonResponseMapper<>(saveGUid.class))
                .flatMap(new MyInfoFetcher(params)).map(MyInfoCacher.instance), new MyInfoSaveSubscriber(this));
    }

    public final void requestLogout(@NotNull P_logout params) {
        subscribe(api().logout(params).subscribeOn(Schedulers.io()).map(new JsonResponseMapper<>(logout.class)),
                new LogoutSubscriber(this));
    }

    public final void requestGtDiscount(@NotNull P_gtDiscount params) {
        subscribe(api().gtDiscount(params).subscribeOn(Schedulers.io()).map(new JsonResponseMapper<>(gtDiscount.class)),
                new DiscountSubscriber(this));
    }

    public final void requestHamipassMonthDiscount(@NotNull P_hamipassMonthDiscount params) {
        subscribe(api().hamipassMonthDiscount(params).subscribeOn(Schedulers.io())
                .map(new JsonResponseMapper<>(hamipassMonthDiscount.class)), observer -> {
            // Called on the main thread with the parsed hamipassMonthDiscount.
            observer.setOnNext(it -> {
                getPresenter().showHamipassDiscount(it);
                return Unit.INSTANCE;
            });
            // Receives both network failures and the non-"0000" replies that JsonResponseMapper
            // raises.
            observer.setOnError(e -> {
                getPresenter().showError(e);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void subscribe(Flowable<T> request, Function1<ActionObserver<T>, Unit> binder) {
        // The constructor's action here does nothing, whereas CompetitionRegInteractor passes
        // presenter.hideLoading.
        ActionObserver<T> observer = new ActionObserver<>(() -> Unit.INSTANCE);
        // The binder sets the callbacks before the subscription starts, so every item reaches an
        // observer that already has them.
        binder.invoke(observer);
        // observeOn is the last operator, so the callbacks run on the main thread while the
        // request and the parsing stay on io.
        ActionObserver<T> subscriber = request.observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
        CompositeDisposable disposables = getDisposables();
        // Without disposables the request still runs, but nothing cancels it when the presenter is
        // disposed.
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }
}
