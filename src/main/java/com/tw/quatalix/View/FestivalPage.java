package com.tw.quatalix.View;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;

import app.billing.HomeView;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.mvp.PopupController;

import app.data.util.DbUtil;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能：節目介紹
 */

public final class FestivalPage extends BaseActivity {
    @NotNull
    public HomeView presenter;
    private HashMap viewCache;

    /**
     * Shows the back button and sets the fixed title; views come through findViewCached, so
     * setContentView must already have run.
     */
    private final void setupViews() {
        initTitleBar();
        FrameLayout df_back_item = (FrameLayout) this.findViewCached(R.id.df_back_item);
        df_back_item.setVisibility(View.VISIBLE);
        TextView df_title_tv = (TextView) this.findViewCached(R.id.df_title_tv);
        df_title_tv.setText("節目介紹");
    }

    @NotNull
    public final HomeView getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(@NotNull HomeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_festival_page);
        // Created after setContentView and before setupViews; onDestroy disposes it, so it must be
        // assigned by then.
        this.presenter = new HomeView(this);
        this.setupViews();
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before super.onDestroy() runs.
        ActivityPresenter activityPresenter = this.presenter;
        activityPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the stored values are read again and the popup decision is made
        // afresh each time the page comes back to the front.
        super.onResume();
        // Clearing this popup calls RxHelpers.clearAll through ClearAction.
        PopupController pop = new PopupController();
        pop.setClearAction(ClearAction.INSTANCE);
        Property<CommonParm> paramdb1 = CommonParmEntityInfo.ParmName;
        MjApplication.DatabaseHolder holder = MjApplication.databaseHolder;
        ParmKeys key = ParmKeys.HamiPassL_day;
        QueryBuilder builder = DbUtil.queryBuilder(holder, CommonParm.class);
        CommonParm parm = (CommonParm) DbUtil.findByKey(key, builder, paramdb1);
        String dayText = parm != null ? parm.getValue() : null;
        paramdb1 = CommonParmEntityInfo.ParmName;
        holder = MjApplication.databaseHolder;
        key = ParmKeys.HamiPass_sum;
        builder = DbUtil.queryBuilder(holder, CommonParm.class);
        parm = (CommonParm) DbUtil.findByKey(key, builder, paramdb1);
        String sumText = parm != null ? parm.getValue() : "0";

        boolean sameDay = false;
        // HamiPass_sum must hold a decimal integer; a missing one counts as 0. A non-numeric value
        // makes parseInt throw before any other check.
        int sum = Integer.parseInt(sumText);
        LocalDateTime da1 = LocalDateTime.now(ZoneId.of("UTC+8"));
        paramdb1 = CommonParmEntityInfo.ParmName;
        holder = MjApplication.databaseHolder;
        key = ParmKeys.AuthResult;
        builder = DbUtil.queryBuilder(holder, CommonParm.class);
        parm = (CommonParm) DbUtil.findByKey(key, builder, paramdb1);
        AuthResult auth = (AuthResult) DbUtil.fromJson(parm != null ? parm.getValue() : null, AuthResult.class);
        // Stays empty unless the stored auth result has user data whose SubNo contains no "*". An
        // empty value keeps the same-day popup from showing.
        String subno = "";
        if ((auth != null ? auth.getUserData() : null) != null) {
            userData userInfo = auth.getUserData();
            String subNo;
            if (userInfo != null) {
                subNo = userInfo.getSubNo();
            } else {
                subNo = null;
            }

            if (!StringsKt.contains(subNo, "*", false)) {
                userInfo = auth.getUserData();
                subno = String.valueOf(userInfo != null ? userInfo.getSubNo() : null);
            }
        }

        // HamiPassL_day must be in a form h_2.parse accepts. A day never stored is long past, so
        // this counts as a new day.
        LocalDateTime da2 = dayText != null ? LocalDateTime.parse(dayText) : LocalDateTime.MIN;
        boolean sameYear;
        if (da1.getYear() == da2.getYear()) {
            sameYear = true;
        } else {
            sameYear = false;
        }

        if (da1.getDayOfMonth() == da2.getDayOfMonth()) {
            sameDay = true;
        }
        // The same day of another month is a new day too.
        sameDay = sameDay && da1.getMonthValue() == da2.getMonthValue();

        // A different year or day resets the sum and always shows the popup, whatever subno or sum
        // hold.
        if (!sameYear || sameYear && !sameDay) {
            // the stored day is not today: reset the stored sum to "0"
            holder = MjApplication.databaseHolder;
            Box<CommonParm> box = holder.getBoxStore().boxFor(CommonParm.class);
            key = ParmKeys.HamiPass_sum;
            CommonParm md = (CommonParm) DbUtil.findByKey(key, box.query(), paramdb1);
            if (md == null) {
                // With no HamiPass_sum row yet, a new one is stored with id 0, so ObjectBox
                // assigns the id, and its value is "0".
                md = new CommonParm(0L, String.valueOf(key.getParmName()), "0");
                box.put(md);
            } else {
                md.setValue("0");
                box.put(md);
            }

            pop.show();
        } else {
            boolean blank;
            // On the same day the popup shows only for a user with a SubNo and a sum below 300.
            // For example, a sum of 299 shows it and 300 does not.
            if (sameYear && sameDay && subno.length() > 0 && sum < 300) {
                pop.show();
            } else {
                holder = MjApplication.databaseHolder;
                paramdb1 = CommonParmEntityInfo.ParmName;
                key = ParmKeys.HamiPassL_OKday;
                builder = DbUtil.queryBuilder(holder, CommonParm.class);
                CommonParm ht = (CommonParm) DbUtil.findByKey(key, builder, paramdb1);
                String okDayText = ht != null ? ht.getValue() : null;
                LocalDateTime da3 = LocalDateTime.now(ZoneId.of("UTC+8"));
                String blankCheck;
                // A missing or blank HamiPassL_OKday leaves da4 null, so inWindow stays false and
                // nothing changes.
                if (okDayText == null) {
                    blankCheck = "";
                } else {
                    blankCheck = okDayText;
                }

                if (okDayText == null) {
                    blank = true;
                } else {
                    blank = StringsKt.isBlank(blankCheck);
                }

                LocalDateTime da4;
                if (blank) {
                    da4 = null;
                } else {
                    da4 = LocalDateTime.parse(okDayText);
                }

                // true when the stored OK day lies 48 to 96 hours back
                boolean inWindow = false;
                if (da4 != null) {
                    long hours = Duration.between(da4, da3).toHours();
                    if (hours >= (long) 48 && hours <= (long) 96) {
                        inWindow = true;
                    }
                }

                holder = MjApplication.databaseHolder;
                // Once the settings value is 1, later resumes inside the window no longer enter
                // this block.
                if (inWindow && holder.getSettings().getValue() == 0) {
                    holder.getSettings().setValue(1);
                    pop.dismiss();
                }
            }
        }

    }

    @Override
    public void clearViewCache() {
        // Nothing to clear if no view was ever looked up.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Views are cached by id. A null from findViewById is stored but reads back as a miss, so
        // it is looked up again next time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
