package app.presenter;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.P_getAPIToken;
import com.tw.quatalix.Model.P_goGame;
import com.tw.quatalix.Model.P_home;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.P_pushtoken;
import com.tw.quatalix.Model.P_registry;
import com.tw.quatalix.Model.P_treasure;
import com.tw.quatalix.Model.P_version;
import com.tw.quatalix.Model.P_youtubeList;
import com.tw.quatalix.Model.getAPIToken;
import com.tw.quatalix.Model.goGame;
import com.tw.quatalix.Model.home;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.registry;
import com.tw.quatalix.Model.rtnGetAPIToken;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.rtnVersion;
import com.tw.quatalix.Model.treasure;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.Model.youtubeList;
import com.tw.quatalix.Network.HttpApiClient;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.Shared;

import app.billing.HomePresenter;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActionObserver;
import app.mvp.PresenterHolder;
import app.mvp.ApiResultMapper;
import app.mvp.JsonResponseMapper;
import app.mvp.LoadingStartOperator;
import app.data.util.DbUtil;

import io.objectbox.Box;
import io.objectbox.Property;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import io.objectbox.query.QueryBuilder;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MainPresenter extends PresenterHolder<HomePresenter> {
   public MainPresenter(@NotNull HomePresenter presenter) {
      super(presenter);
      Intrinsics.checkParameterIsNotNull(presenter, "presenter");
   }

   public final void fetchGame(@NotNull P_goGame request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable<String> response = HttpApiClient.INSTANCE.getInstance().goGame(request);
      final class HideLoadingAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().hideLoading();
         }

         public HideLoadingAction() {
            super(0);
         }
      }
      HideLoadingAction hideLoading = new HideLoadingAction();
      Ref.ObjectRef responseRef = new Ref.ObjectRef<>();
      responseRef.element = response;
      Flowable mapped = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideLoading)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .flatMap(new ApiResultMapper<>(responseRef, goGame.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new GameObserver(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(mapped.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }

   public final void fetchHome(@NotNull P_home request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable<String> response = HttpApiClient.INSTANCE.getInstance().home(request);
      final class HideLoadingAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().hideLoading();
         }

         public HideLoadingAction() {
            super(0);
         }
      }
      HideLoadingAction hideLoading = new HideLoadingAction();
      Ref.ObjectRef responseRef = new Ref.ObjectRef<>();
      responseRef.element = response;
      Flowable mapped = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideLoading)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .flatMap(new ApiResultMapper<>(responseRef, home.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new HomeObserver(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(mapped.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
      Disposable disposable = (Disposable) subscriber;
      io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = getDisposables();
      if (compositeDisposable == null) {
         Intrinsics.throwNpe();
      }
      compositeDisposable.add(disposable);
   }

   public final void fetchMyInfo(@NotNull P_myInfo request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable mapped = HttpApiClient.INSTANCE.getInstance().myInfo(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .map(new JsonResponseMapper<>(myInfo.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      Flowable cached = mapped.map(MyInfoSaver.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(cached, "HttpApiClient.getInstanc\u2026         it\n            }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new MyInfoObserver(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(cached.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }

   public final void fetchRegistry(@NotNull P_registry request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable<String> response = HttpApiClient.INSTANCE.getInstance().registry(request);
      final class HideLoadingAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().hideLoading();
         }

         public HideLoadingAction() {
            super(0);
         }
      }
      HideLoadingAction hideLoading = new HideLoadingAction();
      Flowable mapped = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideLoading)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .map(new JsonResponseMapper<>(registry.class)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new RegistryObserver(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(mapped.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }

   public final void fetchTreasure(@NotNull P_treasure request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable mapped = HttpApiClient.INSTANCE.getInstance().treasure(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .map(new JsonResponseMapper<>(treasure.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new TreasureObserver(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(mapped.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }

   public final void fetchVersion(@NotNull final P_version request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable<String> response = HttpApiClient.INSTANCE.getInstance().version(request);
      final class HideLoadingAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().hideLoading();
         }

         public HideLoadingAction() {
            super(0);
         }
      }
      HideLoadingAction hideLoading = new HideLoadingAction();
      Flowable mapped = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideLoading)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .map(new JsonResponseMapper<>(version.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      Flowable chained = mapped.flatMap(new Function() {
         @NotNull
         public final Flowable apply(version result) {
            ParmKeys versionKey = ParmKeys.version;
            Intrinsics.checkExpressionValueIsNotNull(result, "it");
            Box<CommonParm> box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
            CommonParm parm = DbUtil.findByKey(versionKey, box.query(), CommonParmEntityInfo.ParmName);
            String json = new Gson().toJson(result);
            // Store the version response, creating the entry on first use
            if (parm == null) {
               box.put(new CommonParm(0L, String.valueOf(versionKey.getParmName()), json));
            } else {
               parm.setParmValue(json);
               box.put(parm);
            }
            rtnVersion rtn;
            P_pushtoken pushToken = new P_pushtoken(String.valueOf(request.getDeviceId()),
                    String.valueOf((rtn = result.getRtnVersion()) != null ? rtn.getAppKey() : null),
                    String.valueOf(request.getDeviceOS()), String.valueOf(Shared.INSTANCE.GetFCM(MainPresenter.this.getContext())));
            return HttpApiClient.INSTANCE.getInstance().pushtoken(pushToken);
         }

         @Override
         public Object apply(Object value) {
            return apply((version) value);
         }
      }).flatMap(new HomeRequestMapper<>(request)).flatMap(new YoutubeListRequestMapper<>(request)).flatMap(new Function() {
         public final Flowable apply(String json) {
            MjApplication.AppHolder holder = MjApplication.Companion;
            holder.getInstance().setYoutubeList(DbUtil.fromJson(json, youtubeList.class));
            Flowable next;
            if (Shared.INSTANCE.GetSien(MainPresenter.this.getContext())) {
               Activity activity = MainPresenter.this.getPresenter().getView();
               // Pseudo device id: "35" followed by the last digit of each build field's length
               StringBuilder builder = DbUtil.newStringBuilder("35");
               DbUtil.appendLengthMod(Build.BOARD, 10, builder);
               DbUtil.appendLengthMod(Build.BRAND, 10, builder);
               DbUtil.appendLengthMod(Build.DEVICE, 10, builder);
               DbUtil.appendLengthMod(Build.DISPLAY, 10, builder);
               DbUtil.appendLengthMod(Build.HOST, 10, builder);
               DbUtil.appendLengthMod(Build.ID, 10, builder);
               DbUtil.appendLengthMod(Build.MANUFACTURER, 10, builder);
               DbUtil.appendLengthMod(Build.MODEL, 10, builder);
               DbUtil.appendLengthMod(Build.PRODUCT, 10, builder);
               DbUtil.appendLengthMod(Build.TAGS, 10, builder);
               DbUtil.appendLengthMod(Build.TYPE, 10, builder);
               String pseudoId = DbUtil.appendLengthModAndBuild(Build.USER, 10, builder);
               String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
               String deviceId = new UUID(androidId.hashCode(), pseudoId.hashCode()).toString();
               Intrinsics.checkExpressionValueIsNotNull(deviceId, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
               ParmKeys versionKey = ParmKeys.version;
               QueryBuilder versionQuery = DbUtil.queryBuilder(holder, CommonParm.class);
               Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
               CommonParm versionParm = DbUtil.findByKey(versionKey, versionQuery, parmName);
               String missingSubNo = null;
               rtnVersion rtn = DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class)
                       .getRtnVersion();
               String appKey = rtn != null ? rtn.getAppKey() : null;
               CommonParm loginParm = DbUtil.findByKey(ParmKeys.login, DbUtil.queryBuilder(holder, CommonParm.class),
                       parmName);
               rtnLogin loginResult = DbUtil.fromJson(loginParm != null ? loginParm.getParmValue() : null, login.class)
                       .getRtnLogin();
               String loginKey = loginResult != null ? loginResult.getLoginKey() : null;
               CommonParm authParm = DbUtil.findByKey(ParmKeys.AuthResult,
                       DbUtil.queryBuilder(holder, CommonParm.class), parmName);
               AuthResult result = DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
               userData data = result != null ? result.getUserData() : null;
               String subNoValue = "";
               if (data != null) {
                  userData firstUserData = result.getUserData();
                  String subNo;
                  if (firstUserData != null) {
                     subNo = firstUserData.getSubNo();
                  } else {
                     subNo = null;
                  }
                  if (subNo == null) {
                     Intrinsics.throwNpe();
                  }
                  // Masked numbers (starting with '*') are not sent
                  if (!StringsKt.startsWith(subNo, "*", false)) {
                     userData secondUserData = result.getUserData();
                     subNoValue = String.valueOf(secondUserData != null ? secondUserData.getSubNo() : missingSubNo);
                  }
               }
               P_getAPIToken token = new P_getAPIToken(deviceId, appKey, loginKey, subNoValue);
               Flowable tokenRequest = HttpApiClient.INSTANCE.getInstance().getAPIToken(token).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                       .map(new JsonResponseMapper<>(getAPIToken.class));
               Intrinsics.checkExpressionValueIsNotNull(tokenRequest, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
               next = tokenRequest.flatMap(new Function() {
                  public final Flowable apply(getAPIToken tokenResult) {
                     MjApplication.AppHolder appHolder = MjApplication.Companion;
                     MjApplication application = appHolder.getInstance();
                     rtnGetAPIToken rtnToken = tokenResult.getRtnGetAPIToken();
                     String userId = null;
                     application.setToken(rtnToken != null ? rtnToken.getToken() : null);
                     CommonParm parm = DbUtil.findByKey(ParmKeys.login,
                             DbUtil.queryBuilder(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
                     rtnLogin storedLogin = DbUtil.fromJson(parm != null ? parm.getParmValue() : null, login.class)
                             .getRtnLogin();
                     if (storedLogin != null) {
                        userId = storedLogin.getUserId();
                     }
                     Activity activity = MainPresenter.this.getPresenter().getView();
                     StringBuilder builder = DbUtil.newStringBuilder("35");
                     DbUtil.appendLengthMod(Build.BOARD, 10, builder);
                     DbUtil.appendLengthMod(Build.BRAND, 10, builder);
                     DbUtil.appendLengthMod(Build.DEVICE, 10, builder);
                     DbUtil.appendLengthMod(Build.DISPLAY, 10, builder);
                     DbUtil.appendLengthMod(Build.HOST, 10, builder);
                     DbUtil.appendLengthMod(Build.ID, 10, builder);
                     DbUtil.appendLengthMod(Build.MANUFACTURER, 10, builder);
                     DbUtil.appendLengthMod(Build.MODEL, 10, builder);
                     DbUtil.appendLengthMod(Build.PRODUCT, 10, builder);
                     DbUtil.appendLengthMod(Build.TAGS, 10, builder);
                     DbUtil.appendLengthMod(Build.TYPE, 10, builder);
                     String pseudoId = DbUtil.appendLengthModAndBuild(Build.USER, 10, builder);
                     String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                     String deviceId = new UUID(androidId.hashCode(), pseudoId.hashCode()).toString();
                     Intrinsics.checkExpressionValueIsNotNull(deviceId, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
                     P_myInfo info = new P_myInfo(userId, deviceId, userId, "user");
                     Flowable infoRequest = HttpApiClient.INSTANCE.getInstance().myInfo(info).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                             .map(new JsonResponseMapper<>(myInfo.class));
                     Intrinsics.checkExpressionValueIsNotNull(infoRequest, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
                     return infoRequest.flatMap(MyInfoMapper.INSTANCE);
                  }

                  @Override
                  public Object apply(Object value) {
                     return apply((getAPIToken) value);
                  }
               });
            } else {
               next = Flowable.just("OK");
            }
            return next;
         }

         @Override
         public Object apply(Object value) {
            return apply((String) value);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(chained, "HttpApiClient.getInstanc\u2026          }\n            }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new VersionCallbacks(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(chained.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }

   public final void fetchYoutubeList(@NotNull P_youtubeList request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Flowable<String> response = HttpApiClient.INSTANCE.getInstance().youtubeList(request);
      final class HideLoadingAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().hideLoading();
         }

         public HideLoadingAction() {
            super(0);
         }
      }
      HideLoadingAction hideLoading = new HideLoadingAction();
      Ref.ObjectRef responseRef = new Ref.ObjectRef<>();
      responseRef.element = response;
      Flowable mapped = response.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(new LoadingStartOperator<>(hideLoading)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .flatMap(new ApiResultMapper<>(responseRef, youtubeList.class));
      Intrinsics.checkExpressionValueIsNotNull(mapped, "this.subscribeOn(Schedul\u2026}\n            }\n        }");
      final class RefreshViewAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            MainPresenter.this.getPresenter().refreshView();
         }

         public RefreshViewAction() {
            super(0);
         }
      }
      RefreshViewAction refreshView = new RefreshViewAction();
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = getDisposables();
      Function1 setup = new YoutubeListCallbacks(this);
      ActionObserver observer = new ActionObserver<>(refreshView);
      setup.invoke(observer);
      org.reactivestreams.Subscriber subscriber = DbUtil.subscribeWith(mapped.onBackpressureBuffer().unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), observer);
      ActionObserver actionObs = (ActionObserver) subscriber;
      if (disposables != null) {
         disposables.add(actionObs);
      }
      Intrinsics.checkExpressionValueIsNotNull(subscriber, "this.onBackpressureBuffe\u2026disopd?.add(it)\n        }");
   }
}
