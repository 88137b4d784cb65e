package com.tw.quatalix.View;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.util.DbUtil;
import com.tw.quatalix.R;
import app.billing.DealRecordPresenter;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.mvp.PopupController;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.SQL.CommonParm;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.HashMap;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;

public final class DealRecordPage extends BaseActivity {

    @NotNull
    public DealRecordPresenter presenter;
    private HashMap viewCache;

    private final void initViews() {
        initTitleBar();
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.df_back_item);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "df_back_item");
        frameLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedViewById(R.id.df_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "df_title_tv");
        textView.setText("交易紀錄");
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RadioGroup) findCachedViewById(R.id.halay)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case com.tw.quatalix.R.id.roul_re1:
                        DealRecordPage.this.getPresenter().loadTranRecords();
                        return;
                    case com.tw.quatalix.R.id.roul_re2:
                        DealRecordPage.this.getPresenter().loadStoredValueRecords();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @NotNull
    public final DealRecordPresenter getPresenter() {
        DealRecordPresenter dealRecordPresenter = this.presenter;
        if (dealRecordPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return dealRecordPresenter;
    }

    public final void setPresenter(@NotNull DealRecordPresenter dealRecordPresenter) {
        Intrinsics.checkParameterIsNotNull(dealRecordPresenter, "<set-?>");
        this.presenter = dealRecordPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.tw.quatalix.R.layout.activity_deal_record_page);
        initViews();
        this.presenter = new DealRecordPresenter(this);
    }

    @Override
    public void onDestroy() {
        ActivityPresenter activityPresenter = this.presenter;
        if (activityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController popupController = new PopupController();
        popupController.setCloseAction(CloseAction.INSTANCE);
        MjApplication.Companion companion = MjApplication.Companion;
        Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
        CommonParm lastDayParm = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPassL_day, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
        String lastDay = lastDayParm != null ? lastDayParm.getParmValue() : null;
        CommonParm sumParm = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPass_sum, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
        String sumText = sumParm != null ? sumParm.getParmValue() : "0";
        if (sumText == null) {
            Intrinsics.throwNpe();
        }
        int sum = Integer.parseInt(sumText);
        LocalDateTime now = LocalDateTime.now(ZoneId.of("UTC+8"));
        CommonParm authParm = (CommonParm) DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
        AuthResult authResult = (AuthResult) DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
        userData user = authResult != null ? authResult.getUserData() : null;
        String subNoText = "";
        if (user != null) {
            userData user1 = authResult.getUserData();
            String subNo = user1 != null ? user1.getSubNo() : null;
            if (subNo == null) {
                Intrinsics.throwNpe();
            }
            if (!StringsKt.contains(subNo, "*", false)) {
                userData user2 = authResult.getUserData();
                subNoText = String.valueOf(user2 != null ? user2.getSubNo() : null);
            }
        }
        boolean isBlank = true;
        boolean inWindow = false;
        // A day never stored is long past, so this counts as a new day.
        LocalDateTime lastDate = lastDay != null ? LocalDateTime.parse(lastDay) : LocalDateTime.MIN;
        Intrinsics.checkExpressionValueIsNotNull(now, "da1");
        int year = now.getYear();
        Intrinsics.checkExpressionValueIsNotNull(lastDate, "da2");
        boolean sameYear = year == lastDate.getYear();
        boolean sameDay = now.getDayOfMonth() == lastDate.getDayOfMonth();
        // The same day of another month is a new day too.
        sameDay = sameDay && now.getMonthValue() == lastDate.getMonthValue();
        if (!sameYear || !sameDay) {
            // A new day: reset the stored sum
            Box box = companion.getBoxStore().boxFor(CommonParm.class);
            CommonParm storedSum = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPass_sum, box.query(), parmName);
            if (storedSum == null) {
                box.put(new CommonParm(0L, String.valueOf(ParmKeys.HamiPass_sum.getParmName()), "0"));
            } else {
                storedSum.setParmValue("0");
                box.put(storedSum);
            }
            popupController.showPrompt();
        } else if (sameYear && sameDay && subNoText.length() > 0 && sum < 300) {
            popupController.showPrompt();
        } else {
            CommonParm okDayParm = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPassL_OKday, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
            String okDay = okDayParm != null ? okDayParm.getParmValue() : null;
            LocalDateTime current = LocalDateTime.now(ZoneId.of("UTC+8"));
            if (okDay != null && !StringsKt.isBlank(okDay)) {
                isBlank = false;
            }
            LocalDateTime okDate = isBlank ? null : LocalDateTime.parse(okDay);
            if (okDate != null) {
                // Remind only once, 48 to 96 hours after the stored OK day
                long hours = Duration.between(okDate, current).toHours();
                if (48 <= hours && 96 >= hours) {
                    inWindow = true;
                }
                if (inWindow && companion.getInstance().getRemindShown() == 0) {
                    companion.getInstance().setRemindShown(1);
                    popupController.showReminder();
                }
            }
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }
}
