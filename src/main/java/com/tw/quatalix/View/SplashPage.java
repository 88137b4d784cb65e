package com.tw.quatalix.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Object.DialogBox;
import com.tw.quatalix.Utils.Shared;
import com.tw.quatalix.Utils.UtilFun;

import app.billing.SplashPresenter;
import app.ui.splash.SplashPageUi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.AnkoContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashPage extends BaseActivity {
    private HashMap viewCache;
    @NotNull
    public FirebaseAnalytics firebaseAnalytics;
    @NotNull
    public SplashPresenter presenter;

    @SuppressLint({"MissingPermission"})
    private final void checkNetworkAndStart() {
        if (!UtilFun.INSTANCE.isNetworkConnected(this)) {
            DialogBox.INSTANCE.AlertDialog2(this, "提醒", "請先打開手機網路，程式才能正常執行。");
        } else if (!isTaskRoot()) {
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.INSTANCE.createIntent(this, MainActivity.class, new Pair[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            BaseActivity.showLoading$default(this, false, 1, null);
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            instanceId.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public final void onComplete(@NotNull Task<InstanceIdResult> task) {
                    boolean successful = task.isSuccessful();
                    String token = null;
                    if (!successful) {
                        Exception exception = task.getException();
                        Log.i("FCM", String.valueOf(exception != null ? exception.getMessage() : null));
                        Exception sameException = task.getException();
                        Log.i("FCM", String.valueOf(sameException != null ? sameException.getLocalizedMessage() : token));
                    } else {
                        InstanceIdResult result = task.getResult();
                        if (result != null) {
                            token = result.getToken();
                        }
                        Log.i("FCM", token);
                        Shared.INSTANCE.SetFCM(SplashPage.this, token + "");
                    }
                    SplashPage.this.getPresenter().uploadDeviceInfo();
                }
            });
        }
    }

    @NotNull
    public final FirebaseAnalytics getFirebaseAnalytics() {
        return this.firebaseAnalytics;
    }

    @NotNull
    public final SplashPresenter getPresenter() {
        return this.presenter;
    }

    public final void setFirebaseAnalytics(@NotNull FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public final void setPresenter(@NotNull SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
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
    public void onCreate(@Nullable Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AnkoContextKt.setContentView(new SplashPageUi(), this);
        this.presenter = new SplashPresenter(this);
        checkNetworkAndStart();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics.getAppInstanceId();
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /** The version chain has ended (StartupPresenter): the stored version decides what comes next. */
    @Override
    public void refreshView() {
        runOnUiThread(() -> {
            super.refreshView();
            presenter.checkVersion();
        });
    }

    @Override
    public void onDestroy() {
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent keyEvent) {
        return true;
    }
}
