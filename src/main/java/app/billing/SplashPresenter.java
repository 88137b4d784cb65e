package app.billing;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.P_version;
import com.tw.quatalix.Model.popup;
import com.tw.quatalix.Model.rtnVersion;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.Object.DialogBox;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.View.MainActivity;
import com.tw.quatalix.View.SplashPage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.config.BuildConfig;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.data.util.DbUtil;
import app.presenter.StartupPresenter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.annotations.NotNull;

public final class SplashPresenter extends ActivityPresenter<SplashPage> {
    @NotNull
    public StartupPresenter interactor;

    public SplashPresenter(@NotNull SplashPage splashPage) {
        super(splashPage);
    }

    @Override
    public void init() {
        this.interactor = new StartupPresenter(this);
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        startupPresenter.init();
    }

    public final void uploadDeviceInfo() {
        SplashPage page = getView();
        String prefix = "35";
        StringBuilder builder = DbUtil.newStringBuilder(prefix);
        DbUtil.appendLengthMod(Build.BOARD, 10, builder);
        String brand = Build.BRAND;
        DbUtil.appendLengthMod(brand, 10, builder);
        String device = Build.DEVICE;
        DbUtil.appendLengthMod(device, 10, builder);
        String display = Build.DISPLAY;
        DbUtil.appendLengthMod(display, 10, builder);
        DbUtil.appendLengthMod(Build.HOST, 10, builder);
        String buildId = Build.ID;
        DbUtil.appendLengthMod(buildId, 10, builder);
        String manufacturer = Build.MANUFACTURER;
        DbUtil.appendLengthMod(manufacturer, 10, builder);
        String model = Build.MODEL;
        DbUtil.appendLengthMod(model, 10, builder);
        String product = Build.PRODUCT;
        DbUtil.appendLengthMod(product, 10, builder);
        String tags = Build.TAGS;
        DbUtil.appendLengthMod(tags, 10, builder);
        String type = Build.TYPE;
        DbUtil.appendLengthMod(type, 10, builder);
        String buildInfo = DbUtil.appendLengthModAndBuild(Build.USER, 10, builder);
        String androidId = Settings.Secure.getString(page.getContentResolver(), "android_id");
        String uuid = new UUID(androidId.hashCode(), buildInfo.hashCode()).toString();
        ParmKeys parmKeys = ParmKeys.deviceId;
        io.objectbox.Box box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm parm = DbUtil.findByKey(parmKeys, box.query(), CommonParmEntityInfo.ParmName);
        if (parm == null) {
            box.put(new CommonParm(0, String.valueOf(parmKeys.getParmName()), uuid));
        } else {
            parm.setParmValue(uuid);
            box.put(parm);
        }
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        StringBuilder sb = DbUtil.newStringBuilder(prefix);
        sb.append(Build.BOARD.length() % 10);
        sb.append(brand.length() % 10);
        sb.append(device.length() % 10);
        sb.append(display.length() % 10);
        DbUtil.appendLengthMod(Build.HOST, 10, sb);
        sb.append(buildId.length() % 10);
        sb.append(manufacturer.length() % 10);
        sb.append(model.length() % 10);
        sb.append(product.length() % 10);
        sb.append(tags.length() % 10);
        sb.append(type.length() % 10);
        String buildInfo2 = DbUtil.appendLengthModAndBuild(Build.USER, 10, sb);
        String androidId2 = Settings.Secure.getString(page.getContentResolver(), "android_id");
        String uuid2 = new UUID(androidId2.hashCode(), buildInfo2.hashCode()).toString();
        startupPresenter.checkVersion(new P_version(uuid2, "android", String.valueOf(Build.VERSION.RELEASE)));
    }

    public final void goToMain() {
        SplashPage page = getView();
        new Handler().postDelayed(new StartMainTask(page), 1000);
    }

    public final void checkVersion() {
        List shownPopups;
        SplashPage page = getView();
        MjApplication.AppHolder appHolder = MjApplication.Companion;
        CommonParm authParm = DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        AuthResult authResult = DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
        Iterable<popup> popups = appHolder.getInstance().getPopups();
        if ((authResult != null ? authResult.getUserData() : null) == null) {
            if (popups != null) {
                ArrayList matching = new ArrayList();
                for (Object item : popups) {
                    if (Intrinsics.areEqual(((popup) item).getUserType(), "1")) {
                        matching.add(item);
                    }
                }
                shownPopups = matching;
            } else {
                shownPopups = null;
            }
        } else {
            userData userData = authResult.getUserData();
            if (userData == null) {
                Intrinsics.throwNpe();
            }
            String subNo = userData.getSubNo();
            if (subNo == null) {
                Intrinsics.throwNpe();
            }
            if (StringsKt.contains(subNo, "*", false)) {
                if (popups != null) {
                    ArrayList matching = new ArrayList();
                    for (Object item : popups) {
                        popup popup = (popup) item;
                        if (Intrinsics.areEqual(popup.getUserType(), "1") || Intrinsics.areEqual(popup.getUserType(), "2")) {
                            matching.add(item);
                        }
                    }
                    shownPopups = matching;
                } else {
                    shownPopups = null;
                }
            } else {
                userData userData2 = authResult.getUserData();
                if (userData2 == null) {
                    Intrinsics.throwNpe();
                }
                String subNo2 = userData2.getSubNo();
                if (subNo2 == null) {
                    Intrinsics.throwNpe();
                }
                if (!StringsKt.contains(subNo2, "*", false)) {
                    if (popups != null) {
                        ArrayList matching = new ArrayList();
                        for (Object item : popups) {
                            popup popup = (popup) item;
                            if (Intrinsics.areEqual(popup.getUserType(), "1") || Intrinsics.areEqual(popup.getUserType(), "3")) {
                                matching.add(item);
                            }
                        }
                        shownPopups = matching;
                    } else {
                        shownPopups = null;
                    }
                } else if (popups != null) {
                    ArrayList matching = new ArrayList();
                    for (Object item : popups) {
                        if (Intrinsics.areEqual(((popup) item).getUserType(), "1")) {
                            matching.add(item);
                        }
                    }
                    shownPopups = matching;
                } else {
                    shownPopups = null;
                }
            }
        }
        if (shownPopups != null && shownPopups.size() > 0) {
            MjApplication.Companion.getInstance().setPopupCount(shownPopups.size());
        }
        appHolder.getInstance().setPopupList(shownPopups != null ? CollectionsKt.toCollection(shownPopups, new ArrayList()) : null);
        Log.i("???", String.valueOf(shownPopups));
        Ref.ObjectRef versionRef = new Ref.ObjectRef();
        CommonParm versionParm = DbUtil.findByKey(ParmKeys.version, DbUtil.queryBuilder(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        versionRef.element = DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class).getRtnVersion();
        rtnVersion latest = (rtnVersion) versionRef.element;
        String lastversion = latest != null ? latest.getLastversion() : null;
        Double lastVersion = lastversion != null ? Double.valueOf(Double.parseDouble(lastversion)) : null;
        if (lastVersion == null) {
            Intrinsics.throwNpe();
        }
        if (lastVersion.doubleValue() > BuildConfig.VERSION_CODE) {
            DialogBox.INSTANCE.AlertDialog1X(getView(), "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", "\u7acb\u5373\u66f4\u65b0", new OpenUpdateUrl(versionRef));
            return;
        }
        rtnVersion element = (rtnVersion) versionRef.element;
        String upgradeversion = element != null ? element.getUpgradeversion() : null;
        Double upgradeVersion = upgradeversion != null ? Double.valueOf(Double.parseDouble(upgradeversion)) : null;
        if (upgradeVersion == null) {
            Intrinsics.throwNpe();
        }
        if (upgradeVersion.doubleValue() > BuildConfig.VERSION_CODE) {
            AndroidDialogsKt.alert(page, "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", new UpdateAlert(versionRef)).show();
        } else {
            goToMain();
        }
    }

    @NotNull
    public final StartupPresenter getInteractor() {
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        return startupPresenter;
    }

    public final void setInteractor(@NotNull StartupPresenter startupPresenter) {
        Intrinsics.checkNotNullParameter(startupPresenter, "<set-?>");
        this.interactor = startupPresenter;
    }

    public final void openUpdateUrl(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        SplashPage page = getView();
        page.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        page.finish();
    }

    // Opens the main screen with a scene transition and closes the splash page.
    public static final class StartMainTask implements Runnable {
        public final SplashPage page;

        public StartMainTask(SplashPage page) {
            this.page = page;
        }

        @Override
        public final void run() {
            Intent intent = new Intent(page, MainActivity.class);
            Activity activity = page;
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            page.finish();
        }
    }

    // Forced update: opens the update URL of the stored version info.
    public final class OpenUpdateUrl extends Lambda implements Function0 {
        public final Ref.ObjectRef versionRef;

        public OpenUpdateUrl(Ref.ObjectRef versionRef) {
            super(0);
            this.versionRef = versionRef;
        }

        @Override
        public Object invoke() {
            rtnVersion element = (rtnVersion) versionRef.element;
            openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            return Unit.INSTANCE;
        }
    }

    // Optional update: a non-cancelable dialog to skip this version or update now.
    public final class UpdateAlert extends Lambda implements Function1 {
        public final Ref.ObjectRef versionRef;

        public UpdateAlert(Ref.ObjectRef versionRef) {
            super(1);
            this.versionRef = versionRef;
        }

        @Override
        public Object invoke(Object o) {
            invoke((AlertBuilder) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull AlertBuilder<? extends DialogInterface> receiver) {
            receiver.setCancelable(false);
            receiver.negativeButton("\u5ffd\u7565\u6b64\u7248\u672c", new SkipVersion());
            receiver.positiveButton("\u7acb\u5373\u66f4\u65b0", new UpdateNow());
        }

        public final class SkipVersion extends Lambda implements Function1 {
            public SkipVersion() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogInterface) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull DialogInterface it) {
                goToMain();
            }
        }

        public final class UpdateNow extends Lambda implements Function1 {
            public UpdateNow() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogInterface) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull DialogInterface it) {
                rtnVersion element = (rtnVersion) versionRef.element;
                openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            }
        }
    }
}
