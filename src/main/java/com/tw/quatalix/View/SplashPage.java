package com.tw.quatalix.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Object.DialogBox;
import com.tw.quatalix.Utils.Shared;
import com.tw.quatalix.Utils.UtilFun;

import app.mvp.ActivityPresenter;
import app.billing.SplashPresenter;
import app.ui.splash.SplashPageUi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.Metadata;

import org.jetbrains.anko.AnkoContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b \u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0003\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\u000e\u001a\u00020\r2\u0006\u0010\n\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u000f\u0010\u0010\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0010\u0010\u0004R\"\u0010\u0018\u001a\u00020\u00118\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\"\u0010\u001f\u001a\u00020\u00198\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0003\u0010\u001a\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001e\u00a8\u0006!", d2 = {"Lcom/tw/quatalix/View/SplashPage;",
        "Lcom/tw/quatalix/Base/BaseActivity;", "Lk/y1;", "B", "()V", "Landroid/os/Bundle;", "savedInstanceState",
        "onCreate", "(Landroid/os/Bundle;)V", "", "keyCode", "Landroid/view/KeyEvent;", "event", "", "onKeyDown",
        "(ILandroid/view/KeyEvent;)Z", "onDestroy", "Le/l/a/f/n;", "A", "Le/l/a/f/n;", "D", "()Le/l/a/f/n;", "F",
        "(Le/l/a/f/n;)V", "presenter", "Lcom/google/firebase/analytics/FirebaseAnalytics;",
        "Lcom/google/firebase/analytics/FirebaseAnalytics;", "C", "()Lcom/google/firebase/analytics/FirebaseAnalytics;",
        "E", "(Lcom/google/firebase/analytics/FirebaseAnalytics;)V", "firebaseAnalytics", "<init>", "app_PUBRelease"}, k = 1, mv = {1,
        4, 0})
public final class SplashPage extends BaseActivity {
    private HashMap _$_findViewCache;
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
            intent.addFlags(67108864);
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
    public void onCreate(@Nullable Bundle bundle) {
        requestWindowFeature(1);
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        AnkoContextKt.setContentView(new SplashPageUi(), this);
        this.presenter = new SplashPresenter(this);
        checkNetworkAndStart();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics = analytics;
        analytics.getAppInstanceId();
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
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
        ActivityPresenter activityPresenter = this.presenter;
        activityPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent keyEvent) {
        return true;
    }
}
