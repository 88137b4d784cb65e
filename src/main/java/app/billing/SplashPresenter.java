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
import k.g2.g0;
import k.q2.t.g1;
import k.q2.t.i0;
import k.q2.t.j0;
import k.y;
import k.y1;
import k.z2.c0;

@y(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\u0015\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\r\u0010\u0006\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0006\u0010\u0005J\r\u0010\u0007\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0007\u0010\u0005J\u0015\u0010\n\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\b\u00a2\u0006\u0004\b\n\u0010\u000bJ\r\u0010\f\u001a\u00020\u0003\u00a2\u0006\u0004\b\f\u0010\u0005R\"\u0010\u0014\u001a\u00020\r8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0018", d2 = {"Le/l/a/f/n;", "Le/l/a/c/e;", "Lcom/tw/quatalix/View/SplashPage;", "Lk/y1;", "e", "()V", "j", "l", "", "url", "o", "(Ljava/lang/String;)V", "k", "Le/l/a/e/k;", "c", "Le/l/a/e/k;", "m", "()Le/l/a/e/k;", "n", "(Le/l/a/e/k;)V", "interactor", "page", "<init>", "(Lcom/tw/quatalix/View/SplashPage;)V", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class SplashPresenter extends ActivityPresenter<SplashPage> {
    @n.c.b.d_2
    public StartupPresenter interactor;

    public SplashPresenter(@n.c.b.d_2 SplashPage splashPage) {
        super(splashPage);
    }

    @Override
    public void init() {
        this.interactor = new StartupPresenter(this);
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            i0.Q("interactor");
        }
        startupPresenter.init();
    }

    public final void uploadDeviceInfo() {
        SplashPage view2 = getView2();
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
        i0.h(uuid, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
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
            i0.Q("interactor");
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
        i0.h(uuid2, "UUID(sif.hashCode().toLo\u2026de().toLong()).toString()");
        String str12 = uuid2;
        startupPresenter.checkVersion(new P_version(str12, "android", String.valueOf(Build.VERSION.RELEASE)));
    }

    public final void goToMain() {
        SplashPage view2 = getView2();
        new Handler().postDelayed(new StartMainTask(view2), 1000);
    }

    public final void checkVersion() {
        List list;
        SplashPage view2 = getView2();
        MjApplication.AppHolder appHolder = MjApplication.Companion;
        CommonParm authParm = (CommonParm) DbUtil.findParm(ParmKeys.AuthResult, DbUtil.queryFor(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        AuthResult authResult = (AuthResult) DbUtil.fromJson(authParm != null ? authParm.getValue() : null, AuthResult.class);
        Iterable<popup> popups = appHolder.getInstance().getPopupList();
        if ((authResult != null ? authResult.getUserData() : null) == null) {
            if (popups != null) {
                ArrayList arrayList = new ArrayList();
                for (Object next : popups) {
                    if (i0.g(((popup) next).getUserType(), "1")) {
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
                i0.K();
            }
            String subNo = userData.getSubNo();
            if (subNo == null) {
                i0.K();
            }
            if (c0.u2(subNo, "*", false, 2, null)) {
                if (popups != null) {
                    ArrayList arrayList1 = new ArrayList();
                    for (Object next1 : popups) {
                        popup popup = (popup) next1;
                        if (i0.g(popup.getUserType(), "1") || i0.g(popup.getUserType(), "2")) {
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
                    i0.K();
                }
                String subNo2 = userData2.getSubNo();
                if (subNo2 == null) {
                    i0.K();
                }
                if (!c0.u2(subNo2, "*", false, 2, null)) {
                    if (popups != null) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object next2 : popups) {
                            popup popup = (popup) next2;
                            if (i0.g(popup.getUserType(), "1") || i0.g(popup.getUserType(), "3")) {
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
                        if (i0.g(((popup) next3).getUserType(), "1")) {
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
        appHolder.getInstance().setPopupList(list != null ? g0.E4(list, new ArrayList()) : null);
        Log.i("???", String.valueOf(list));
        g1.h_2 ret = new g1.h_2();
        CommonParm versionParm = (CommonParm) DbUtil.findParm(ParmKeys.version, DbUtil.queryFor(appHolder, CommonParm.class), CommonParmEntityInfo.ParmName);
        ret.element = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getValue() : null, version.class)).getRtnVersion();
        rtnVersion latest = (rtnVersion) ret.element;
        String lastversion = latest != null ? latest.getLastversion() : null;
        Double valueOf = lastversion != null ? Double.valueOf(Double.parseDouble(lastversion)) : null;
        if (valueOf == null) {
            i0.K();
        }
        if (valueOf.doubleValue() > 62.0d) {
            DialogBox.INSTANCE.AlertDialog1X(getView2(), "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", "\u7acb\u5373\u66f4\u65b0", new Inside(ret));
            return;
        }
        rtnVersion element = (rtnVersion) ret.element;
        String upgradeversion = element != null ? element.getUpgradeversion() : null;
        Double valueOf2 = upgradeversion != null ? Double.valueOf(Double.parseDouble(upgradeversion)) : null;
        if (valueOf2 == null) {
            i0.K();
        }
        if (valueOf2.doubleValue() > 62.0d) {
            n.c.a.k_2.e(view2, "\u6709\u65b0\u7248\u672c\u5566!", "\u66f4\u65b0", new Outside(ret)).b();
        } else {
            goToMain();
        }
    }

    @n.c.b.d_2
    public final StartupPresenter getInteractor() {
        StartupPresenter startupPresenter = this.interactor;
        if (startupPresenter == null) {
            i0.Q("interactor");
        }
        return startupPresenter;
    }

    public final void setInteractor(@n.c.b.d_2 StartupPresenter startupPresenter) {
        i0.q(startupPresenter, "<set-?>");
        this.interactor = startupPresenter;
    }

    public final void openUpdateUrl(@n.c.b.d_2 String str) {
        i0.q(str, "url");
        SplashPage view2 = getView2();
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
    public final class Inside extends j0 implements k.q2.s.a_2 {
        public final g1.h_2 ret;

        public Inside(g1.h_2 ret) {
            super(0);
            this.ret = ret;
        }

        @Override
        public Object invoke() {
            rtnVersion element = (rtnVersion) ret.element;
            openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            return y1.a;
        }
    }

    // Optional update: a non-cancelable dialog to skip this version or update now.
    public final class Outside extends j0 implements k.q2.s.l_2 {
        public final g1.h_2 ret;

        public Outside(g1.h_2 ret) {
            super(1);
            this.ret = ret;
        }

        @Override
        public Object invoke(Object o) {
            invoke((n.c.a.d_2) o);
            return y1.a;
        }

        public final void invoke(@n.c.b.d_2 n.c.a.d_2<? extends DialogInterface> receiver) {
            receiver.w(false);
            receiver.h("\u5ffd\u7565\u6b64\u7248\u672c", new SkipVersion());
            receiver.x("\u7acb\u5373\u66f4\u65b0", new UpdateNow());
        }

        public final class SkipVersion extends j0 implements k.q2.s.l_2 {
            public SkipVersion() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogInterface) o);
                return y1.a;
            }

            public final void invoke(@n.c.b.d_2 DialogInterface it) {
                goToMain();
            }
        }

        public final class UpdateNow extends j0 implements k.q2.s.l_2 {
            public UpdateNow() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((DialogInterface) o);
                return y1.a;
            }

            public final void invoke(@n.c.b.d_2 DialogInterface it) {
                rtnVersion element = (rtnVersion) ret.element;
                openUpdateUrl(String.valueOf(element != null ? element.getUpdateurl() : null));
            }
        }
    }
}
