/*
 * Screen with a title and a button that scrolls its scroll view to the top and asks the
 * RoulettePresenter to start the roulette. onCreate inflates the layout, wires the title bar and
 * the button, then builds the presenter, which onDestroy disposes. onResume applies the same
 * stored-parameter checks as FestivalPage: a new day resets the stored count and shows the popup,
 * a same-day user with a plain sub number and a count under 300 sees the popup, and otherwise the
 * application-wide reminder flag may be set. While isbackopen is true every key press is consumed.
 * Finishing posts an event to the default EventBus first.
 */
package com.tw.quatalix.View;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.EventControl;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.ClickActionConsumer;

import app.billing.RoulettePresenter;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.LogTags;
import app.mvp.PopupController;

import app.data.util.DbUtil;

import com.jakewharton.rxbinding4.view.RxView;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoulettePage extends BaseActivity {
    @NotNull
    public RoulettePresenter presenter;
    /**
     * When true, onKeyDown returns true for every key, Back included, so the default key handling
     * never runs.
     */
    private boolean isbackopen;
    /**
     * Maps boxed view ids to views found by findViewById; it is created lazily on the first
     * lookup.
     */
    private HashMap viewCache;

    /**
     * Needs setContentView to have run first. It runs before the presenter exists, which works
     * because the click handler reads the presenter only when a click arrives.
     */
    private final void setupViews() {
        this.initTitleBar();
        FrameLayout df_back_item = (FrameLayout) this.findCachedViewById(R.id.df_back_item);
        df_back_item.setVisibility(View.VISIBLE);
        TextView df_title_tv = (TextView) this.findCachedViewById(R.id.df_title_tv);
        df_title_tv.setText(this.getString(R.string.app_title_3));
        Button roulette_bt1 = (Button) this.findCachedViewById(R.id.roulette_bt1);

        // A local Function0 so the click subscription can run the scroll-and-start step; it
        // reaches the activity through RoulettePage.this.
        final class ScrollTopAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                // Scroll back to the top
                ((ScrollView) RoulettePage.this.findCachedViewById(R.id.ScrollView1)).fullScroll(View.FOCUS_UP);
                // The presenter is read when the click fires, by which time the end of onCreate
                // has assigned it.
                RoulettePage.this.getPresenter().startRoulette();
            }

            public ScrollTopAction() {
                super(0);
            }
        }
        final ScrollTopAction scrollTopAction = new ScrollTopAction();
        // clicks are throttled to one per 800 ms
        RxView.clicks(roulette_bt1).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(unit -> scrollTopAction.invoke());
    }

    public final boolean getIsbackopen() {
        return this.isbackopen;
    }

    @NotNull
    public final RoulettePresenter getPresenter() {
        return this.presenter;
    }

    public final void setIsbackopen(boolean isbackopen) {
        this.isbackopen = isbackopen;
    }

    public final void setPresenter(@NotNull RoulettePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finish() {
        try {
            // Any exception from posting is swallowed, so super.finish is always reached.
            EventBus.getDefault().post(EventControl.CallmyInfo);
        } catch (Exception ignored) {
            ;
        }

        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_roulette_page);
        this.setupViews();
        // Built after setupViews; the click handler only needs it once a click arrives.
        this.presenter = new RoulettePresenter(this);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; it is non-null here only because onCreate set it.
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // Logs the flag on every key press.
        Log.i(LogTags.tag(), String.valueOf(this.isbackopen));
        // Returning true marks the event as handled, so Back does not close this screen while the
        // flag is set.
        return this.isbackopen?true:super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController pop = new PopupController();
        // Unlike FestivalPage, this screen gives the controller ResetAction as its clear action.
        pop.setClearAction(ResetAction.INSTANCE);
        Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
        MjApplication.AppHolder holder = MjApplication.Companion;
        ParmKeys key = ParmKeys.HamiPassL_day;
        // Each lookup in this method builds a fresh CommonParm query builder and finds the row
        // whose ParmName matches the key.
        QueryBuilder builder = DbUtil.queryBuilder(holder, CommonParm.class);
        CommonParm parm = (CommonParm) DbUtil.findByKey(key, builder, parmName);
        // Null when no row exists; below, this is treated as a day never stored.
        String dayText = parm != null ? parm.getParmValue() : null;
        parmName = CommonParmEntityInfo.ParmName;
        holder = MjApplication.Companion;
        key = ParmKeys.HamiPass_sum;
        builder = DbUtil.queryBuilder(holder, CommonParm.class);
        parm = (CommonParm) DbUtil.findByKey(key, builder, parmName);
        String sumText = parm != null ? parm.getParmValue() : "0";

        boolean sameDay = false;
        // HamiPass_sum must hold a decimal integer; a missing one counts as 0. A non-numeric value
        // makes parseInt throw before any other check.
        int sum = Integer.parseInt(sumText);
        // Today's fields are read at the fixed UTC+8 offset, regardless of the device's zone.
        LocalDateTime da1 = LocalDateTime.now(ZoneId.of("UTC+8"));
        parmName = CommonParmEntityInfo.ParmName;
        holder = MjApplication.Companion;
        key = ParmKeys.AuthResult;
        builder = DbUtil.queryBuilder(holder, CommonParm.class);
        parm = (CommonParm) DbUtil.findByKey(key, builder, parmName);
        // A missing row passes null here, and the code below allows for a null auth result.
        AuthResult auth = (AuthResult) DbUtil.fromJson(parm != null ? parm.getParmValue() : null, AuthResult.class);
        // Stays empty without user data or when the sub number contains "*", and an empty value
        // keeps the same-day popup from showing.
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

        // HamiPassL_day must be in a form LocalDateTime.parse accepts. A day never stored is long past, so
        // this counts as a new day.
        LocalDateTime da2 = dayText != null ? LocalDateTime.parse(dayText) : LocalDateTime.MIN;
        boolean sameYear;
        if (da1.getYear() == da2.getYear()) {
            sameYear = true;
        } else {
            sameYear = false;
        }

        // Matching the day of month alone would also pair the 5th of one month with the 5th of the
        // next; the month check below excludes that.
        if (da1.getDayOfMonth() == da2.getDayOfMonth()) {
            sameDay = true;
        }
        // The same day of another month is a new day too.
        sameDay = sameDay && da1.getMonthValue() == da2.getMonthValue();

        boolean blank;
        // Equivalent to !(sameYear && sameDay): a differing year, month or day lands here.
        if (!sameYear || sameYear && !sameDay) {
            // the stored day is not today: reset the stored sum to "0"
            holder = MjApplication.Companion;
            // The box is used directly so the found row can be updated with put.
            Box<CommonParm> box = holder.getBoxStore().boxFor(CommonParm.class);
            key = ParmKeys.HamiPass_sum;
            CommonParm storedSum = (CommonParm) DbUtil.findByKey(key, box.query(), parmName);
            if (storedSum == null) {
                // An id of 0 makes ObjectBox assign a new id on put, so this inserts a row under
                // the sum key's name with value "0".
                storedSum = new CommonParm(0L, String.valueOf(key.getParmName()), "0");
                box.put(storedSum);
            } else {
                storedSum.setParmValue("0");
                box.put(storedSum);
            }

            // On a new day the popup is shown once the count has been reset.
            pop.show();
        } else {
            // sameYear and sameDay always hold in this branch, so only the sub number and the
            // count decide; sum 299 with a plain sub number shows the popup, while sum 300 falls
            // through to the reminder check.
            if (sameYear && sameDay && subno.length() > 0 && sum < 300) {
                pop.show();
            } else {
                holder = MjApplication.Companion;
                parmName = CommonParmEntityInfo.ParmName;
                key = ParmKeys.HamiPassL_OKday;
                builder = DbUtil.queryBuilder(holder, CommonParm.class);
                CommonParm okDayParm = (CommonParm) DbUtil.findByKey(key, builder, parmName);
                String okDayText = okDayParm != null ? okDayParm.getParmValue() : null;
                LocalDateTime now = LocalDateTime.now(ZoneId.of("UTC+8"));
                String blankCheck;
                // A missing or blank HamiPassL_OKday leaves okDate null, so inWindow stays false and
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

                LocalDateTime okDate;
                if (blank) {
                    okDate = null;
                } else {
                    okDate = LocalDateTime.parse(okDayText);
                }

                // true when the stored OK day lies 48 to 96 hours back
                boolean inWindow = false;
                if (okDate != null) {
                    // toHours truncates: 96 h 59 min gives 96 and is inside, 47 h 59 min gives 47
                    // and is outside, and an OK day in the future gives a negative value.
                    long hours = Duration.between(okDate, now).toHours();
                    if (hours >= 48 && hours <= 96) {
                        inWindow = true;
                    }
                }

                holder = MjApplication.Companion;
                // Once the reminder flag is 1, later resumes inside the window no longer enter
                // this block.
                if (inWindow && holder.getInstance().getRemindShown() == 0) {
                    // The flag lives on the application instance, so the change is seen by every
                    // screen that reads it.
                    holder.getInstance().setRemindShown(1);
                    pop.dismiss();
                }
            }

        }

    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState, @NotNull PersistableBundle outPersistentState) {
        // super is not called, so no state is saved
    }

    @Override
    public void clearFindViewByIdCache() {
        // Only empties the map; later lookups go back to findViewById.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findCachedViewById(int id) {
        // Created on first use, so clearing before any lookup does nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is stored too, but get also returns null for it, so a view missing from
        // the layout is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
