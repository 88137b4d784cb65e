package com.tw.quatalix.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import app.mvp.PopupController;
import app.billing.SocialLoginPresenter;

import io.objectbox.Property;

import io.objectbox.query.QueryBuilder;

import java.util.HashMap;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignInPage extends BaseActivity {
    private HashMap viewCache;
    @NotNull
    public SocialLoginPresenter presenter;
    @Nullable
    private Function0<Unit> function;

    public final void initViews() {
        initTitleBar();
        FrameLayout backItem = (FrameLayout) findCachedViewById(R.id.df_back_item);
        backItem.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) findCachedViewById(R.id.df_title_tv);
        titleView.setText("登入");
        TextView serviceLink = (TextView) findCachedViewById(R.id.lotx1);
        serviceLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView privacyLink = (TextView) findCachedViewById(R.id.lotx2);
        privacyLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView reportLink = (TextView) findCachedViewById(R.id.lotx3);
        reportLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView versionText = (TextView) findCachedViewById(R.id.lotx4);
        versionText.setText("版本v1.997");
        ((LinearLayout) findCachedViewById(R.id.fb_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInPage.this.getPresenter().loginWithFacebook();
            }
        });
        ((LinearLayout) findCachedViewById(R.id.google_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInPage.this.getPresenter().loginWithGoogle();
            }
        });
        ((TextView) findCachedViewById(R.id.lotx1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SignInPage.this;
                CommonParm versionParm = (CommonParm) DbUtil.findByKey(ParmKeys.version,
                        DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
                rtnVersion versionInfo = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class))
                        .getRtnVersion();
                String link = String.valueOf(versionInfo != null ? versionInfo.getServiceDesc() : null);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        });
        ((TextView) findCachedViewById(R.id.lotx2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SignInPage.this;
                CommonParm versionParm = (CommonParm) DbUtil.findByKey(ParmKeys.version,
                        DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
                rtnVersion versionInfo = ((version) DbUtil.fromJson(versionParm != null ? versionParm.getParmValue() : null, version.class))
                        .getRtnVersion();
                String link = String.valueOf(versionInfo != null ? versionInfo.getPrivacyDesc() : null);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        });
        ((TextView) findCachedViewById(R.id.lotx3)).setOnClickListener(new View.OnClickListener() {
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
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View foundView = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.presenter.signOutAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.presenter.onActivityResult(requestCode, resultCode, intent);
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
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController popupController = new PopupController();
        popupController.setOnAction(RefreshAction.INSTANCE);
        ParmKeys dayKey = ParmKeys.HamiPassL_day;
        MjApplication.AppHolder databaseHolder = MjApplication.Companion;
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
                if (inReminderWindow && databaseHolder.getInstance().getRemindShown() == 0) {
                    databaseHolder.getInstance().setRemindShown(1);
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
