/*
 * Fetches and saves the user's profile over HTTP and reports each outcome to the wrapped
 * EnterUpPresenter. Both public methods build the same pipeline: the request runs on the IO
 * scheduler, showLoading fires on subscribe, ApiResultMapper turns the response string into a
 * model, and extra steps run before an ActionObserver built with a hideLoading callback delivers
 * the value. Results are cached in ObjectBox as JSON strings in CommonParm rows found by ParmName:
 * the UseInfo row holds the name, email and image sent by saveMyInfo, and the myInfo row holds the
 * last fetched profile. loadMyInfo reads the UseInfo row to show the avatar.
 */
package app.presenter;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_saveMyInfo;
import com.tw.quatalix.Model.UseInfo;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.saveMyInfo;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.ImageUtil;

import app.billing.EnterUpPresenter;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActionObserver;
import app.mvp.ApiResultMapper;
import app.mvp.JsonResponseMapper;
import app.mvp.LoadingStartOperator;
import app.mvp.PresenterHolder;

import app.data.util.DbUtil;

import io.objectbox.Box;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless apart from the wrapped presenter and the holder's disposables, so both requests may be
 * in flight at once.
 */
public final class UserInfoPresenter extends PresenterHolder<EnterUpPresenter> {

    public UserInfoPresenter(@NotNull EnterUpPresenter presenter) {
        super(presenter);
    }


    /**
     * Fetches the profile, shows the cached avatar, overwrites the cached profile JSON, then
     * passes the profile to onMyInfoLoaded; errors go to onError.
     */
    public final void loadMyInfo(@NotNull P_myInfo params) {
        Flowable<String> request = HttpApiClient.INSTANCE.getInstance().myInfo(params);

        Function0<Unit> onStart = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().showLoading();
                return Unit.INSTANCE;
            }
        };
        // Wraps the original request so ApiResultMapper receives it along with the class to map
        // into.
        Ref.ObjectRef source = new Ref.ObjectRef();
        source.element = request;
        // The inner subscribeOn(io) keeps the network call off the main thread, while the outer
        // subscribeOn(mainThread) makes the subscribe call, and so the doOnSubscribe start
        // callback, run on the Android main thread.
        Flowable response = request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(onStart))
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new ApiResultMapper<>(source, myInfo.class));

        Flowable<myInfo> result = response.map(new Function<myInfo, myInfo>() {

                    @Override
                    public myInfo apply(myInfo it) {
                        ParmKeys key = ParmKeys.UseInfo;
                        // The avatar comes from the UseInfo row that saveMyInfo writes, not from
                        // the fetched profile.
                        CommonParm parm = DbUtil.findByKey(key,
                                DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
                        String base64Image = DbUtil.fromJson(parm != null ? parm.getParmValue() : null, UseInfo.class).getBase64Image();
                        getPresenter().showAvatar(ImageUtil.INSTANCE.convert(base64Image));

                        {
                            // Upsert of the myInfo row: looked up by parameter name, so at most
                            // one row is written per key by this code.
                            ParmKeys infoKey = ParmKeys.myInfo;
                            Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
                            CommonParm cached = DbUtil.findByKey(infoKey, box.query(), CommonParmEntityInfo.ParmName);
                            String json = new Gson().toJson(it);
                            if (cached == null) {
                                // Id 0 tells ObjectBox to insert a new object and assign its id.
                                box.put(new CommonParm(0L, String.valueOf(infoKey.getParmName()), json));
                            } else {
                                cached.setParmValue(json);
                                // Putting the found entity again updates it in place because it
                                // already carries its id.
                                box.put(cached);
                            }
                        }

                        // Returned unchanged, so onNext gets the same profile that was cached.
                        return it;
                    }
                });

        Function0<Unit> onFinish = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().hideLoading();
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
        // Handlers must be attached to the observer before subscribeWith, or an early emission
        // would reach an observer with no onNext/onError set.
        Function1<ActionObserver<myInfo>, Unit> setup = new MyInfoSubscriber();
        ActionObserver<myInfo> observer = new ActionObserver<>(onFinish);
        setup.invoke(observer);
        // unsubscribeOn(io) moves cancellation work off the calling thread; the returned
        // subscriber is the same observer, hence the cast below.
        org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(result.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
        ActionObserver added = (ActionObserver) subscriber;
        // With no disposables set, the subscription is left running untracked and cannot be
        // cancelled with the others.
        if (disposables != null) {
            disposables.add(added);
        }
    }

    /**
     * Routes the loaded profile to onMyInfoLoaded and any failure in the chain to onError.
     */
    private final class MyInfoSubscriber implements Function1<ActionObserver<myInfo>, Unit> {

        @Override
        public Unit invoke(@NotNull final ActionObserver<myInfo> observer) {
            observer.setOnNext(new OnMyInfoNext());
            observer.setOnError(new OnMyInfoError());
            return Unit.INSTANCE;
        }


        private final class OnMyInfoNext implements Function1<myInfo, Unit> {

            @Override
            public Unit invoke(myInfo it) {
                getPresenter().onMyInfoLoaded(it);
                return Unit.INSTANCE;
            }
        }

        private final class OnMyInfoError implements Function1<Throwable, Unit> {

            @Override
            public Unit invoke(@NotNull Throwable error) {
                getPresenter().onError(error);
                return Unit.INSTANCE;
            }
        }

    }

    /**
     * Submits the edited profile, caches name/email/image locally, refetches and caches the
     * server's profile, then passes it to onMyInfoSaved.
     */
    public final void saveMyInfo(@NotNull P_saveMyInfo params) {

        Flowable<String> request = HttpApiClient.INSTANCE.getInstance().saveMyInfo(params);

        Function0<Unit> onStart = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().showLoading();
                return Unit.INSTANCE;
            }
        };
        Ref.ObjectRef source = new Ref.ObjectRef();
        source.element = request;
        Flowable response = request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(onStart))
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new ApiResultMapper<>(source, saveMyInfo.class));

        // The save response itself is not delivered; the value that reaches the observer is the
        // profile refetched inside SaveMyInfoMapper.
        Flowable<myInfo> result = response.flatMap(new SaveMyInfoMapper(params));

        Function0<Unit> onFinish = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().hideLoading();
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
        Function1<ActionObserver<myInfo>, Unit> setup = new SaveMyInfoSubscriber();
        ActionObserver<myInfo> observer = new ActionObserver<>(onFinish);
        setup.invoke(observer);
        org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(result.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
        ActionObserver added = (ActionObserver) subscriber;
        if (disposables != null) {
            disposables.add(added);
        }
    }

    /**
     * Caches the submitted user info, then reloads and caches the user's profile.
     */
    private static final class SaveMyInfoMapper<T, R> implements Function<saveMyInfo, Flowable<myInfo>> {


        /**
         * Stateless, so a single shared instance serves every save; stores the refetched profile
         * as the myInfo row and re-emits it.
         */
        private static final class CacheMyInfoMapper<T, R> implements Function<myInfo, Flowable<myInfo>> {
            public static final CacheMyInfoMapper INSTANCE = new CacheMyInfoMapper();

            CacheMyInfoMapper() {
            }

            @Override
            public Flowable<myInfo> apply(myInfo my) {
                ParmKeys cacheKey = ParmKeys.myInfo;
                String cacheValue = new Gson().toJson(my);
                Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
                CommonParm cached = DbUtil.findByKey(cacheKey, box.query(), CommonParmEntityInfo.ParmName);

                if (cached == null) {
                    CommonParm saving = new CommonParm(0L, String.valueOf(cacheKey.getParmName()), cacheValue);
                    box.put(saving);
                } else {
                    cached.setParmValue(cacheValue);
                    box.put(cached);
                }

                // Wrapped in a one-item Flowable because this runs inside flatMap.
                return Flowable.just(my);
            }
        }

        /**
         * The saveMyInfo response is ignored; the cached UseInfo is built from the request params,
         * so it reflects what was sent even if the server altered the values.
         */
        @Override
        public Flowable<myInfo> apply(saveMyInfo saved) {
            ParmKeys key = ParmKeys.UseInfo;

            // This row is the one loadMyInfo later reads the avatar from via getBase64Image.
            String value = new Gson().toJson(new UseInfo(params.getName(), params.getEmail(), params.getImage()));
            Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
            CommonParm cached = DbUtil.findByKey(key, box.query(), CommonParmEntityInfo.ParmName);

            if (cached == null) {
                CommonParm created = new CommonParm(0L,String.valueOf(key.getParmName() ) , value);
                box.put(created);
            } else {
                cached.setParmValue(value);
                box.put(cached);
            }


            // Reuses the ids from the save request so the refetch targets the same user and
            // device.
            P_myInfo param = new P_myInfo(params.getUId(), params.getDeviceId(), params.getUserId(), "user");

            // This nested request uses JsonResponseMapper instead of ApiResultMapper and adds no
            // loading callbacks; the outer pipeline's loading state covers it, and its errors
            // surface through the outer observer.
            Flowable result = HttpApiClient.INSTANCE.getInstance().myInfo(param)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(new JsonResponseMapper<>(myInfo.class)).flatMap(CacheMyInfoMapper.INSTANCE);
            return (Flowable<myInfo>) result;
        }

        SaveMyInfoMapper(P_saveMyInfo params) {
            this.params = params;
        }

        /**
         * Captured per call to saveMyInfo, so each mapper instance serves exactly one request.
         */
        public final P_saveMyInfo params;
    }

    /**
     * Routes the refetched profile to onMyInfoSaved and any failure, whether from the save, the
     * cache writes or the refetch, to onError.
     */
    private final class SaveMyInfoSubscriber implements Function1<ActionObserver<myInfo>, Unit> {

        @Override
        public Unit invoke(@NotNull final ActionObserver<myInfo> observer) {
            observer.setOnNext(new OnSaveInfoNext());
            observer.setOnError(new OnSaveInfoError());
            return Unit.INSTANCE;
        }


        private final class OnSaveInfoNext implements Function1<myInfo, Unit> {

            @Override
            public Unit invoke(final myInfo it) {
                getPresenter().onMyInfoSaved(it);
                return Unit.INSTANCE;
            }
        }

        private final class OnSaveInfoError implements Function1<Throwable, Unit> {

            @Override
            public Unit invoke(@NotNull Throwable error) {
                getPresenter().onError(error);
                return Unit.INSTANCE;
            }
        }
    }
}
