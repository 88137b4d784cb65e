package com.tw.quatalix.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.LoingX;
import com.tw.quatalix.Model.rtnVersion;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.Model.version;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.UnityKt;

import app.data.util.DbUtil;
import com.tw.quatalix.R;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.mvp.PopupController;
import app.billing.SocialLoginPresenter;

import io.objectbox.Property;

import io.objectbox.query.QueryBuilder;

import java.util.HashMap;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b&\u0010\bJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0007\u0010\bJ)\u0010\u000e\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\t2\u0006\u0010\u000b\u001a\u00020\t2\b\u0010\r\u001a\u0004\u0018\u00010\fH\u0014\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0011\u001a\u00020\u0010H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0014\u001a\u00020\u0004H\u0014\u00a2\u0006\u0004\b\u0014\u0010\bJ\u000f\u0010\u0015\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0015\u0010\bJ\u000f\u0010\u0016\u001a\u00020\u0004H\u0014\u00a2\u0006\u0004\b\u0016\u0010\bR\"\u0010\u001e\u001a\u00020\u00178\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0018\u0010\u0019\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR*\u0010%\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0007\u0010 \u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$\u00a8\u0006'", d2 = {"Lcom/tw/quatalix/View/SignInPage;",
        "Lcom/tw/quatalix/Base/BaseActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/y1;", "onCreate",
        "(Landroid/os/Bundle;)V", "B", "()V", "", "requestCode", "resultCode", "Landroid/content/Intent;", "data",
        "onActivityResult", "(IILandroid/content/Intent;)V", "Lcom/tw/quatalix/Model/LoingX;", "event", "E",
        "(Lcom/tw/quatalix/Model/LoingX;)V", "onResume", "finish", "onDestroy", "Le/l/a/f/m;", "A", "Le/l/a/f/m;", "D",
        "()Le/l/a/f/m;", "G", "(Le/l/a/f/m;)V", "presenter", "Lkotlin/Function0;", "Lk/q2/s/a;", "C", "()Lk/q2/s/a;",
        "F", "(Lk/q2/s/a;)V", "function", "<init>", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class SignInPage extends BaseActivity {
    private HashMap _$_findViewCache;
    @NotNull
    public SocialLoginPresenter presenter;
    @Nullable
    private Function0<Unit> function;

    public final void initViews() {
        initTitleBar();
        FrameLayout backItem = (FrameLayout) _$_findCachedViewById(R.id.df_back_item);
        backItem.setVisibility(0);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.df_title_tv);
        titleView.setText("登入");
        TextView serviceLink = (TextView) _$_findCachedViewById(R.id.lotx1);
        serviceLink.setPaintFlags(8);
        TextView privacyLink = (TextView) _$_findCachedViewById(R.id.lotx2);
        privacyLink.setPaintFlags(8);
        TextView reportLink = (TextView) _$_findCachedViewById(R.id.lotx3);
        reportLink.setPaintFlags(8);
        TextView versionText = (TextView) _$_findCachedViewById(R.id.lotx4);
        versionText.setText("版本v1.997");
        ((LinearLayout) _$_findCachedViewById(R.id.fb_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInPage.this.getPresenter().loginWithFacebook();
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.google_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInPage.this.getPresenter().loginWithGoogle();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.lotx1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SignInPage.this;
                CommonParm versionParm = (CommonParm) DbUtil.findByKey(ParmKeys.version,
                        DbUtil.queryBuilder(MjApplication.holder, CommonParm.class), CommonParmEntityInfo.ParmName);
                rtnVersion versionInfo = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class))
                        .getRtnVersion();
                String link = String.valueOf(versionInfo != null ? versionInfo.getServiceDesc() : null);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        });
        ((TextView) _$_findCachedViewById(R.id.lotx2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SignInPage.this;
                CommonParm versionParm = (CommonParm) DbUtil.findByKey(ParmKeys.version,
                        DbUtil.queryBuilder(MjApplication.holder, CommonParm.class), CommonParmEntityInfo.ParmName);
                rtnVersion versionInfo = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class))
                        .getRtnVersion();
                String link = String.valueOf(versionInfo != null ? versionInfo.getPrivacyDesc() : null);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        });
        ((TextView) _$_findCachedViewById(R.id.lotx3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UnityKt.intentReportInMail(SignInPage.this);
            }
        });
    }

    @Subscribe(sticky = true)
    public final void onLoginEvent(@NotNull LoingX event) {
        this.function = event.getAcion();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Nullable
    public final Function0<Unit> getFunction() {
        return this.function;
    }

    @NotNull
    public final SocialLoginPresenter getPresenter() {
        return this.presenter;
    }

    public final void setFunction(@Nullable Function0<Unit> function) {
        this.function = function;
    }

    public final void setPresenter(@NotNull SocialLoginPresenter socialLoginPresenter) {
        this.presenter = socialLoginPresenter;
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View foundView = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void finish() {
        super.finish();
        SocialLoginPresenter socialLoginPresenter = this.presenter;
        socialLoginPresenter.signOutAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SocialLoginPresenter socialLoginPresenter = this.presenter;
        socialLoginPresenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.tw.quatalix.R.layout.activity_sign_in_page);
        this.presenter = new SocialLoginPresenter(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        ActivityPresenter activityPresenter = this.presenter;
        activityPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController popupController = new PopupController();
        popupController.setOnAction(SignInPageCallback.INSTANCE);
        ParmKeys dayKey = ParmKeys.HamiPassL_day;
        MjApplication.DatabaseHolder databaseHolder = MjApplication.holder;
        QueryBuilder builder = DbUtil.queryBuilder(databaseHolder, CommonParm.class);
        io.objectbox.Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
        CommonParm dayParm = (CommonParm) DbUtil.findByKey(dayKey, builder, parmName);
        LocalDateTime okDay = null;
        String lastDay = dayParm != null ? dayParm.getParmValue() : null;
        ParmKeys sumKey = ParmKeys.HamiPass_sum;
        CommonParm sumParm = (CommonParm) DbUtil.findByKey(sumKey, DbUtil.queryBuilder(databaseHolder, CommonParm.class), parmName);
        String sumText = sumParm != null ? sumParm.getParmValue() : "0";
        int sum = Integer.parseInt(sumText);
        LocalDateTime da1 = LocalDateTime.now(ZoneId.of("UTC+8"));
        CommonParm authParm = (CommonParm) DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(databaseHolder, CommonParm.class), parmName);
        AuthResult result = (AuthResult) DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
        userData data = result != null ? result.getUserData() : null;
        CharSequence subNo = "";
        boolean inReminderWindow = false;
        if (data != null) {
            userData user = result.getUserData();
            String storedSubNo = user != null ? user.getSubNo() : null;
            if (!StringsKt.contains(storedSubNo, "*", false)) {
                userData currentUser = result.getUserData();
                subNo = String.valueOf(currentUser != null ? currentUser.getSubNo() : null);
            }
        }
        // A day never stored is long past, so this counts as a new day.
        LocalDateTime da2 = lastDay != null ? LocalDateTime.parse(lastDay) : LocalDateTime.MIN;
        int year = da1.getYear();
        boolean sameYear = year == da2.getYear();
        boolean sameDay = da1.getDayOfMonth() == da2.getDayOfMonth();
        // The same day of another month is a new day too.
        sameDay = sameDay && da1.getMonthValue() == da2.getMonthValue();
        if (sameYear && sameDay) {
            if (sameYear && sameDay && subNo.length() > 0 && sum < 300) {
                popupController.show();
            } else {
                CommonParm okDayParm = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPassL_OKday, DbUtil.queryBuilder(databaseHolder, CommonParm.class), parmName);
                String okDayText = okDayParm != null ? okDayParm.getParmValue() : null;
                LocalDateTime now = LocalDateTime.now(ZoneId.of("UTC+8"));
                if (okDayText != null && !StringsKt.isBlank(okDayText)) {
                    okDay = LocalDateTime.parse(okDayText);
                }
                // The reminder is shown once, 48 to 96 hours after the stored day
                if (okDay != null) {
                    long hours = org.threeten.bp.Duration.between(okDay, now).toHours();
                    if (hours >= 48 && hours <= 96) {
                        inReminderWindow = true;
                    }
                }
                if (inReminderWindow && databaseHolder.getSettings().getPopupFlag() == 0) {
                    databaseHolder.getSettings().setPopupFlag(1);
                    popupController.showReminder();
                }
            }
        } else {
            // A new day resets the stored counter to "0"
            io.objectbox.Box box = databaseHolder.getBoxStore().boxFor(CommonParm.class);
            CommonParm storedSum = (CommonParm) DbUtil.findByKey(sumKey, box.query(), parmName);
            if (storedSum == null) {
                box.put(new CommonParm(0L, String.valueOf(sumKey.getParmName()), "0"));
            } else {
                storedSum.setParmValue("0");
                box.put(storedSum);
            }
            popupController.show();
        }
    }
}
