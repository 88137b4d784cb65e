/*
 * An activity with a back button, a titled bar and one image button, backed by a
 * CompetitionRegPresenter that onCreate builds before wiring the views and onDestroy disposes. A
 * throttled click on the button calls the presenter's handleRegisterClick when Shared.GetSien
 * returns true, and otherwise opens SignInPage with a slide transition. Each onResume with GetSien
 * true asks the presenter for checkSignupStatus. Views are found through a per-activity id cache,
 * and findViewById is exposed as non-null for the presenter.
 */
package com.tw.quatalix.View;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.R;
import com.tw.quatalix.Utils.Shared;
import com.tw.quatalix.Utils.ClickActionConsumer;

import app.billing.CompetitionRegPresenter;

import com.jakewharton.rxbinding4.view.RxView;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompetitionRegPage extends BaseActivity {
    @NotNull
    public CompetitionRegPresenter presenter;
    /**
     * Filled lazily by findCachedViewById and null before the first lookup.
     */
    private HashMap cachedViews;

    private final void initViews() {
        this.initTitleBar();
        FrameLayout backItem = (FrameLayout)this.findCachedViewById(R.id.df_back_item);
        backItem.setVisibility(View.VISIBLE);
        TextView titleView = (TextView)this.findCachedViewById(R.id.df_title_tv);
        titleView.setText(this.getString(R.string.app_title_5));
        ImageView compButton = (ImageView)this.findCachedViewById(R.id.comp_xbt1);

        // Signed-in users go to the presenter, others to the sign-in page
        final class ClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // GetSien is checked on every click rather than once, so signing in later changes
                // what the next click does.
                if (Shared.INSTANCE.GetSien(CompetitionRegPage.this)) {
                    CompetitionRegPage.this.getPresenter().handleRegisterClick();
                } else {
                    AnkoInternals.INSTANCE.internalStartActivity(CompetitionRegPage.this, SignInPage.class, new kotlin.Pair[0]);
                    // Called right after starting SignInPage so the new page slides in from the
                    // right while this one slides out to the left.
                    CompetitionRegPage.this.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            }

            public ClickAction() {
                // Arity 0 matches the no-argument invoke of Function0.
                super(0);
            }
        }
        ClickAction clickAction = new ClickAction();
        // Clicks on compButton run clickAction, at most one per 800 milliseconds.
        RxView.clicks(compButton).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(unit -> clickAction.invoke());
    }

    @NotNull
    public final CompetitionRegPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(@NotNull CompetitionRegPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_competition_reg_page);
        // Built before initViews, so the click handler wired there always finds a presenter
        // through getPresenter.
        this.presenter = new CompetitionRegPresenter(this);
        this.initViews();
    }

    @Override
    public void onDestroy() {
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkSignupStatus runs on a resume only when GetSien is true, so coming back signed in from
        // SignInPage loads the data.
        if (Shared.INSTANCE.GetSien(this)) {
            this.presenter.checkSignupStatus();
        }

    }

    /** The activity's lookup without the SDK's @Nullable, as CompetitionRegPresenter reads it. */
    @NotNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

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

        // Missing views are cached as null and so are looked up again on every call.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
