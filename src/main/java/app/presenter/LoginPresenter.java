/*
 * Runs sign-in as one RxJava chain of three requests: login, then API token, then user info, with
 * each reply parsed from JSON by JsonResponseMapper. Between the first two requests, the login
 * reply and the caller's UseInfo are saved in the ObjectBox CommonParm store. A device UUID, the
 * login key and a stored sub number then go into the token request. The info request uses the user
 * id from the login reply. The view shows loading on subscribe, gets the final result through
 * onLoginSuccess and gets any failure through showError.
 */
package app.presenter;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Model.P_getAPIToken;
import com.tw.quatalix.Model.P_login;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.UseInfo;
import com.tw.quatalix.Model.getAPIToken;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.rtnGetAPIToken;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.Shared;

import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActionObserver;
import app.mvp.JsonResponseMapper;
import app.mvp.LoadingStartOperator;
import app.mvp.PresenterHolder;
import app.view.LoginView;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class LoginPresenter extends PresenterHolder<LoginView> {

    public LoginPresenter(@NotNull LoginView p) {
        super(p);
    }

    /**
     * loginRequest supplies the app key and device id for the later requests. info is saved under
     * ParmKeys.UseInfo once the login response arrives.
     */
    public final void doLogin(@NotNull P_login loginRequest, @NotNull UseInfo info) {
        // Building the Flowable sends nothing; the login request goes out only when subscribeWith
        // runs at the end of this method.
        Flowable<String> loginFlowable
                = HttpApiClient.INSTANCE.getInstance().login(loginRequest);
        Function0<Unit> showLoading = () -> {
            getPresenter().showLoading();
            return Unit.INSTANCE;
        };
        // Because subscribeOn(mainThread) sits below doOnSubscribe, the loading callback runs on
        // the main thread. The source still subscribes on the io scheduler, since the subscribeOn
        // nearest the source wins.
        Flowable<login> loginResult = loginFlowable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new LoadingStartOperator<>(showLoading))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new JsonResponseMapper<>(login.class));
        // The token and info requests start only after a login reply has been parsed. An exception
        // thrown anywhere in this lambda or in the inner requests ends the whole chain at onError.
        Flowable<myInfo> myInfoFlowable = loginResult.flatMap(a -> {
            ParmKeys key = ParmKeys.login;
            MjApplication.Companion companion = MjApplication.Companion;

            // Store the login response, updating an existing entry
            Box<CommonParm> box = companion.getBoxStore().boxFor(CommonParm.class);
            CommonParm entity = box.query()
                    .equal(CommonParmEntityInfo.ParmName, key.getParmName())
                    .build()
                    .findFirst();
            String json = new Gson().toJson(a);

            // Upsert by parameter name. An id of 0L makes ObjectBox assign a new id and insert a
            // row. An existing entity keeps its id, so putting it again overwrites its value
            // instead of adding a duplicate row.
            if (entity == null) {
                box.put(new CommonParm(0L, String.valueOf(key.getParmName()), json));
            } else {
                entity.setParmValue(json);
                box.put(entity);
            }

            // Device id made from build properties and the Android ID
            Activity activity = getPresenter().getActivity();
            // The expression starts with a String, so each int is appended as text rather than
            // summed. That gives the prefix plus twelve digits, each one a field length mod 10.
            // For example, a BRAND of length 12 contributes the digit 2.
            String devIdShort = "35"
                    + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10
                    + Build.DISPLAY.length() % 10
                    + Build.HOST.length() % 10
                    + Build.ID.length() % 10
                    + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10
                    + Build.TAGS.length() % 10
                    + Build.TYPE.length() % 10
                    + Build.USER.length() % 10;
            String m_szAndroidID
                    = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Both int hash codes are widened to long with sign extension. The Android ID hash
            // becomes the high 64 bits and the digit string hash the low 64 bits, so the same
            // device and build give the same UUID each time.
            String deviceUuid = new UUID(m_szAndroidID.hashCode(), devIdShort.hashCode()).toString();
            String appKey = loginRequest.getAppKey();
            rtnLogin loginData = a.getRtnLogin();
            String loginKey = String.valueOf(loginData != null ? loginData.getLoginKey() : null);

            // The stored sub number is sent unless it starts with "*"
            CommonParm authParm = companion.getBoxStore().boxFor(CommonParm.class).query()
                    .equal(CommonParmEntityInfo.ParmName, ParmKeys.AuthResult.getParmName())
                    .build()
                    .findFirst();
            // With no stored AuthResult, Gson gets null and returns null, so the sub number stays
            // empty.
            AuthResult result = new Gson().fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
            userData data = result != null ? result.getUserData() : null;
            // The sub number stays empty when there is no stored result or no user data. For
            // example, "*12" sends "" and "A12" sends "A12".
            String subNo = "";
            if (data != null) {
                userData currentData = result.getUserData();
                String currentSubNo = currentData != null ? currentData.getSubNo() : null;
                // Stored user data without a sub number throws here, which fails the chain and
                // reaches showError.
                if (currentSubNo == null) {
                    throw new NullPointerException();
                }
                if (!currentSubNo.startsWith("*")) {
                    userData subNoData = result.getUserData();
                    subNo = String.valueOf(subNoData != null ? subNoData.getSubNo() : null);
                }
            }
            P_getAPIToken p_getAPIToken = new P_getAPIToken(deviceUuid, appKey, loginKey, subNo);

            // The caller's UseInfo is saved the same way. Because this happens before the token
            // request, it stays saved even if that request fails.
            ParmKeys useInfoKey = ParmKeys.UseInfo;
            Box<CommonParm> useInfoBox = companion.getBoxStore().boxFor(CommonParm.class);
            entity = useInfoBox.query()
                    .equal(CommonParmEntityInfo.ParmName, useInfoKey.getParmName())
                    .build()
                    .findFirst();
            String u_info = new Gson().toJson(info);

            if (entity == null) {
                useInfoBox.put(new CommonParm(0L, String.valueOf(useInfoKey.getParmName()), u_info));
            } else {
                entity.setParmValue(u_info);
                useInfoBox.put(entity);
            }

            return HttpApiClient.INSTANCE.getInstance().getAPIToken(p_getAPIToken)
                    .subscribeOn(Schedulers.io())
                    .map(new JsonResponseMapper<>(getAPIToken.class))
                    .flatMap(apiToken -> {
                        MjApplication application = MjApplication.Companion.getInstance();
                        rtnGetAPIToken tokenData = apiToken.getRtnGetAPIToken();
                        // A reply without token data sets the application token to null.
                        application.setToken(tokenData != null ? tokenData.getToken() : null);
                        Shared.INSTANCE.SetSien(getContext(), true);
                        // MainActivity, still registered under the sign-in page, sets the hourly reminder.
                        EventBus.getDefault().post(EventControl.UpLoginAuth);

                        // The user id comes from the login reply captured by the outer lambda. It
                        // fills both identifier slots of the info request, next to the device id
                        // from the original request.
                        rtnLogin userLogin = a.getRtnLogin();
                        String identifier = userLogin != null ? userLogin.getUserId() : null;
                        String deviceId = loginRequest.getDeviceId();
                        P_myInfo p_myInfo = new P_myInfo(identifier, deviceId, identifier, "user");

                        return HttpApiClient.INSTANCE.getInstance().myInfo(p_myInfo)
                                .subscribeOn(Schedulers.io())
                                .map(new JsonResponseMapper<>(myInfo.class))
                                .flatMap(MyInfoMapper.INSTANCE);
                    });
        });

        // Passed to ActionObserver, which decides when to call it.
        Function0<Unit> hideLoading = () -> {
            getPresenter().hideLoading();
            return Unit.INSTANCE;
        };
        CompositeDisposable disposables = getDisposables();
        // Sets the observer's onNext to onLoginSuccess and its onError to showError. This must run
        // before subscribeWith so no event arrives before the handlers are in place.
        Function1<ActionObserver<myInfo>, Unit> binder = new SubscriptionBinder(this);
        ActionObserver<myInfo> observer = new ActionObserver<>(hideLoading);
        binder.invoke(observer);
        // onBackpressureBuffer holds items the observer has not yet requested. Cancelling the
        // subscription is carried out on the io scheduler.
        ActionObserver<myInfo> subscriber = myInfoFlowable.onBackpressureBuffer()
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(observer);
        // Adding the subscription to the holder's CompositeDisposable means that disposing the
        // container cancels whichever request is still in flight.
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }
}
