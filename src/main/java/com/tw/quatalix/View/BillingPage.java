/*
 * An activity with a back button, a fixed title and a vertical RecyclerView, driven by a
 * BillingPresenter that onCreate builds and onDestroy disposes. onCreate also keeps the optional
 * EntryPoint extra. Each onResume reads CommonParm records from the ObjectBox store: the stored
 * HamiPassL_day, the HamiPass_sum counter, the AuthResult JSON and HamiPassL_OKday. From these it
 * picks which PopupController dialog, if any, to show, and resets the sum when the stored day is
 * not today in UTC+8. finish posts EventControl.CallmyInfo on the default EventBus before closing,
 * and views are found through a per-activity id cache.
 */
package com.tw.quatalix.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;

import app.data.util.DbUtil;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.PopupController;
import app.billing.BillingPresenter;

import io.objectbox.Property;

import io.objectbox.query.QueryBuilder;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BillingPage extends BaseActivity {
    @NotNull
    public BillingPresenter presenter;
    /**
     * Views by id, created on the first findCachedViewById call and null until then.
     */
    private HashMap cachedViews;
    @Nullable
    private String entryPoint = "";

    /**
     * Must run after setContentView, since every lookup here goes through findViewById on the
     * inflated layout.
     */
    private final void initViews() {
        this.initTitleBar();
        FrameLayout backItem = (FrameLayout)this.findCachedViewById(R.id.df_back_item);
        backItem.setVisibility(View.VISIBLE);
        TextView titleView = (TextView)this.findCachedViewById(R.id.df_title_tv);
        titleView.setText("商城儲值");
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Nullable
    public final String getEntryPoint() {
        return this.entryPoint;
    }

    @NotNull
    public final BillingPresenter getPresenter() {
        return this.presenter;
    }

    public final void setEntryPoint(@Nullable String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public final void setPresenter(@NotNull BillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finish() {
        // Posted before super.finish so subscribers on the default EventBus hear of the close; the
        // activity ending without a finish call posts nothing.
        EventBus.getDefault().post(EventControl.CallmyInfo);
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_billing_page);
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        this.entryPoint = extras != null ? extras.getString("EntryPoint") : null;
        this.initViews();
        this.presenter = new BillingPresenter(this);
    }

    @Override
    public void onDestroy() {
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController popup = new PopupController();
        // Every prompt this popup shows runs PromptAction, which calls RxHelpers.onPromptAction.
        popup.setAction(PromptAction.INSTANCE);
        ParmKeys dayKey = ParmKeys.HamiPassL_day;
        MjApplication.AppHolder appHolder = MjApplication.Companion;
        QueryBuilder builder = DbUtil.queryBuilder(appHolder, CommonParm.class);
        io.objectbox.Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
        // Each key gets its own fresh QueryBuilder.
        CommonParm dayParm = (CommonParm)DbUtil.findByKey(dayKey, builder, parmName);
        LocalDateTime okDay = null;
        String hamiPassDay = dayParm != null ? dayParm.getParmValue() : null;
        ParmKeys sumKey = ParmKeys.HamiPass_sum;
        CommonParm sumParm = (CommonParm)DbUtil.findByKey(sumKey, DbUtil.queryBuilder(appHolder, CommonParm.class), parmName);
        String hamiPassSum;
        if (sumParm != null) {
            hamiPassSum = sumParm.getParmValue();
        } else {
            hamiPassSum = "0";
        }
        // A missing record counts as 0; a stored value that is not a decimal integer makes
        // parseInt throw NumberFormatException and ends onResume here.
        int sum = Integer.parseInt(hamiPassSum);
        // Read once for the day comparison; the OKday check below takes its own current time.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("UTC+8"));
        CommonParm authParm = (CommonParm)DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(appHolder, CommonParm.class), parmName);
        AuthResult authResult = (AuthResult)DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
        userData data = authResult != null ? authResult.getUserData() : null;
        CharSequence subscriberNo = "";
        boolean remind = false;
        // subscriberNo stays empty unless the AuthResult JSON has user data with an unmasked sub
        // number, and an empty value rules out the first prompt below.
        if (data != null) {
            userData currentData = authResult.getUserData();
            String subNo;
            if (currentData != null) {
                subNo = currentData.getSubNo();
            } else {
                subNo = null;
            }
            // A masked number (containing '*') is not used
            if (!StringsKt.contains(subNo, "*", false)) {
                userData shownData = authResult.getUserData();
                subscriberNo = String.valueOf(shownData != null ? shownData.getSubNo() : null);
            }
        }
        // A day never stored is long past, so this counts as a new day.
        LocalDateTime lastDay = hamiPassDay != null ? LocalDateTime.parse(hamiPassDay) : LocalDateTime.MIN;
        boolean sameYear = now.getYear() == lastDay.getYear();
        boolean sameDay = now.getDayOfMonth() == lastDay.getDayOfMonth();
        // The same day of another month is a new day too.
        sameDay = sameDay && now.getMonthValue() == lastDay.getMonthValue();
        // Same calendar day: a user with a visible sub number and a sum under 300 gets the prompt,
        // so a sum of 299 prompts while 300 falls through to the reminder check.
        if (sameYear && sameDay) {
            if (sameYear && sameDay && subscriberNo.length() > 0 && sum < 300) {
                popup.showPrompt();
            } else {
                CommonParm okDayParm = (CommonParm)DbUtil.findByKey(ParmKeys.HamiPassL_OKday,
                        DbUtil.queryBuilder(appHolder, CommonParm.class), parmName);
                String okDayValue;
                if (okDayParm != null) {
                    okDayValue = okDayParm.getParmValue();
                } else {
                    okDayValue = null;
                }
                LocalDateTime checkTime = LocalDateTime.now(ZoneId.of("UTC+8"));
                if (okDayValue != null && !StringsKt.isBlank(okDayValue)) {
                    okDay = LocalDateTime.parse(okDayValue);
                }
                if (okDay != null) {
                    // toHours truncates, so 47 h 59 min gives 47 and no reminder, while 50 h gives
                    // 50 and sets remind; past 96 hours, or an OKday in the future with negative
                    // hours, does not.
                    long hours = org.threeten.bp.Duration.between(okDay, checkTime).toHours();
                    if (hours >= 48 && hours <= 96) {
                        remind = true;
                    }
                }
                // The reminder is shown only once
                if (remind && appHolder.getInstance().getRemindShown() == 0) {
                    appHolder.getInstance().setRemindShown(1);
                    popup.showReminder();
                }
            }
        } else {
            // A new day: reset the stored sum to "0"
            io.objectbox.Box box = appHolder.getBoxStore().boxFor(CommonParm.class);
            // Queried straight through the Box; a missing record is created with id 0, which
            // ObjectBox treats as a new object and assigns an id on put.
            CommonParm storedSum = (CommonParm)DbUtil.findByKey(sumKey, box.query(), parmName);
            if (storedSum == null) {
                box.put(new CommonParm(0L, String.valueOf(sumKey.getParmName()), "0"));
            } else {
                storedSum.setParmValue("0");
                box.put(storedSum);
            }
            // A new day always prompts, whatever the sum or the sub number.
            popup.showPrompt();
        }
    }

    /**
     * The next findCachedViewById call looks views up again. This does nothing before the first
     * lookup.
     */
    @Override
    public void clearFindViewByIdCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // A view that findViewById cannot find is stored as null and so is looked up again on
        // every call.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
