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
        SplashPage view2 = getView();
        String str = "35";
        StringBuilder builder = DbUtil.newStringBuilder(str);
        DbUtil.appendLengthMod(Build.BOARD, 10, builder);
        String str2 = Build.BRAND;
        DbUtil.appendLengthMod(str2, 10, builder);
        String str3 = Build.DEVICE;
        DbUtil.appendLengthMod(str3, 10, builder);
        String str4 = Build.DISPLAY;
        DbUtil.appendLengthMod(str4, 10, builder);
        String str5 = Build.HOST;
        DbUtil.appendLengthMod(str5, 10, builder);
        String str6 = Build.ID;
        DbUtil.appendLengthMod(str6, 10, builder);
        String str7 = Build.MANUFACTURER;
        DbUtil.appendLengthMod(str7, 10, builder);
        String str8 = Build.MODEL;
        DbUtil.appendLengthMod(str8, 10, builder);
        String str9 = Build.PRODUCT;
        DbUtil.appendLengthMod(str9, 10, builder);
        String str10 = Build.TAGS;
        DbUtil.appendLengthMod(str10, 10, builder);
        String str11 = Build.TYPE;
        DbUtil.appendLengthMod(str11, 10, builder);
        String s = DbUtil.appendLengthModAndBuild(Build.USER, 10, builder);
        String string = Settings.Secure.getString(view2.getContentResolver(), "android_id");
        String uuid = new UUID((long) string.hashCode(), (long) s.hashCode()).toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
        CharSequence charSequence = uuid;
        ParmKeys parmKeys = ParmKeys.deviceId;
        io.objectbox.Box box = MjApplication.Companion.getBoxStore().boxFor(CommonParm.class);
        CommonParm parm = (CommonParm) DbUtil.findByKey(parmKeys, box.query(), CommonParmEntityInfo.ParmName);
        if (parm == null) {
            box.put(new CommonParm(0, String.valueOf(parmKeys.getParmName()), String.valueOf(charSequence)));
        } else {
            parm.setValue(String.valueOf(charSequence));
            box.put(parm);
        }
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        StringBuilder sb = DbUtil.newStringBuilder(str);
        sb.append(Build.BOARD.length() % 10);
        sb.append(str2.length() % 10);
        sb.append(str3.length() % 10);
        sb.append(str4.length() % 10);
        DbUtil.appendLengthMod(Build.HOST, 10, sb);
        sb.append(str6.length() % 10);
        sb.append(str7.length() % 10);
        sb.append(str8.length() % 10);
        sb.append(str9.length() % 10);
        sb.append(str10.length() % 10);
        sb.append(str11.length() % 10);
        String deviceInfo2 = DbUtil.appendLengthModAndBuild(Build.USER, 10, sb);
        String string2 = Settings.Secure.getString(view2.getContentResolver(), "android_id");
        String uuid2 = new UUID((long) string2.hashCode(), (long) deviceInfo2.hashCode()).toString();
        Intrinsics.checkNotNullExpressionValue(uuid2, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
        String str12 = uuid2;
        startupPresenter.checkVersion(new P_version(str12, "android", String.valueOf(Build.VERSION.RELEASE)));
    }

    /** The name SplashPage calls: stores the device id and starts the version check. */
    public final void start() {
        uploadDeviceInfo();
    }

    public final SplashPage activity() {
        return getView();
    }

    public final void goToMain() {
        SplashPage view2 = getView();
        new Handler().postDelayed(new StartMainTask(view2), 1000);
    }

    public final void checkVersion() {
        List list;
        SplashPage view2 = getView();
        MjApplication.AppHolder appHolder = MjApplication.Companion;
        CommonParm authParm = (CommonParm) DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        AuthResult authResult = (AuthResult) DbUtil.fromJson(authParm != null ? authParm.getValue() : null, AuthResult.class);
        Iterable<popup> popups = appHolder.getData().getPopups();
        if ((authResult != null ? authResult.getUserData() : null) == null) {
            if (popups != null) {
                ArrayList arrayList = new ArrayList();
                for (Object next : popups) {
                    if (Intrinsics.areEqual(((popup) next).getUserType(), "1")) {
                        arrayList.add(next);
                    }
                }
                list = arrayList;
            } else {
                list = null;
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
                    ArrayList arrayList1 = new ArrayList();
                    for (Object next1 : popups) {
                        popup popup = (popup) next1;
                        if (Intrinsics.areEqual(popup.getUserType(), "1") || Intrinsics.areEqual(popup.getUserType(), "2")) {
                            arrayList1.add(next1);
                        }
                    }
                    list = arrayList1;
                } else {
                    list = null;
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
                        ArrayList arrayList2 = new ArrayList();
                        for (Object next2 : popups) {
                            popup popup = (popup) next2;
                            if (Intrinsics.areEqual(popup.getUserType(), "1") || Intrinsics.areEqual(popup.getUserType(), "3")) {
                                arrayList2.add(next2);
                            }
                        }
                        list = arrayList2;
                    } else {
                        list = null;
                    }
                } else if (popups != null) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object next3 : popups) {
                        if (Intrinsics.areEqual(((popup) next3).getUserType(), "1")) {
                            arrayList3.add(next3);
                        }
                    }
                    list = arrayList3;
                } else {
                    list = null;
                }
            }
        }
        if (list != null && list.size() > 0) {
            MjApplication.Companion.getData().setPopupCount(list.size());
        }
        appHolder.getInstance().setPopupList(list != null ? CollectionsKt.toCollection(list, new ArrayList()) : null);
        Log.i("???", String.valueOf(list));
        Ref.ObjectRef ret = new Ref.ObjectRef();
        CommonParm versionParm = (CommonParm) DbUtil.findByKey(ParmKeys.version, DbUtil.queryBuilder(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        ret.element = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getValue() : null, version.class)).getRtnVersion();
        rtnVersion latest = (rtnVersion) ret.element;
        String lastversion = latest != null ? latest.getLastversion() : null;
        Double valueOf = lastversion != null ? Double.valueOf(Double.parseDouble(lastversion)) : null;
        if (valueOf == null) {
            Intrinsics.throwNpe();
        }
        if (valueOf.doubleValue() > 62.0d) {
            DialogBox.INSTANCE.AlertDialog1X(getView(), "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", "\u7acb\u5373\u66f4\u65b0", new Inside(ret));
            return;
        }
        rtnVersion element = (rtnVersion) ret.element;
        String upgradeversion = element != null ? element.getUpgradeversion() : null;
        Double valueOf2 = upgradeversion != null ? Double.valueOf(Double.parseDouble(upgradeversion)) : null;
        if (valueOf2 == null) {
            Intrinsics.throwNpe();
        }
        if (valueOf2.doubleValue() > 62.0d) {
            AndroidDialogsKt.alert(view2, "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", new Outside(ret)).show();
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
        SplashPage view2 = getView();
        view2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        view2.finish();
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
    public final class Inside extends Lambda implements Function0 {
        public final Ref.ObjectRef ret;

        public Inside(Ref.ObjectRef ret) {
            super(0);
            this.ret = ret;
        }

        @Override
        public Object invoke() {
            rtnVersion element = (rtnVersion) ret.element;
            openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            return Unit.INSTANCE;
        }
    }

    // Optional update: a non-cancelable dialog to skip this version or update now.
    public final class Outside extends Lambda implements Function1 {
        public final Ref.ObjectRef ret;

        public Outside(Ref.ObjectRef ret) {
            super(1);
            this.ret = ret;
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
                rtnVersion element = (rtnVersion) ret.element;
                openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            }
        }
    }
}
