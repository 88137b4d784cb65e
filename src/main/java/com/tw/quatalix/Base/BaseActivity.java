/*
 * Each screen owns one reusable loading dialog and sends errors to a log line and a toast.
 * showLoading and showError may be called from any thread: off the main thread they repost
 * themselves with runOnUiThread, so the dialog and toast are only touched on the main thread. A
 * request path normally calls showLoading first and then showError or refreshView, both of which
 * end the loading state.
 */
package com.tw.quatalix.Base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tw.quatalix.Object.DialogUI;
import com.tw.quatalix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.HashMap;

/**
 * Base of the app's screens: the loading dialog, errors, the title bar, the cached view lookups
 * and the EventBus registration of screens that subscribe to events.
 */
public class BaseActivity extends FragmentActivity {
    private Dialog loadingDialog;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // Screens without @Subscribe methods are not registered.
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here, while the window still exists, keeps a showing dialog from outliving
        // its screen.
        hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showLoading() {
        showLoading(false);
    }

    /** Shows the loading dialog (DialogUI) unless it is already showing. */
    public void showLoading(boolean cancelable) {
        // Presenters without observeOn(mainThread) reach here from the IO thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showLoading(cancelable));
            return;
        }
        // A screen that is closing gets no dialog, and the call returns quietly.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once per screen and reused. Later calls only change whether back can
        // cancel it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new DialogUI<BaseActivity>().bind(this));
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        hideLoading(false);
    }

    /** Closes the loading dialog; with finish the screen closes too. */
    public void hideLoading(boolean finish) {
        // When no dialog was created or none is showing, nothing is dismissed, but finish still
        // closes the screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (finish) {
            finish();
        }
    }

    /** The default-argument forms that Java callers use: bit 0 of mask takes the default. */
    public static void showLoading$default(BaseActivity activity, boolean cancelable, int mask, Object marker) {
        // Example: mask 1 ignores cancelable and shows a non-cancellable dialog, while mask 0
        // passes cancelable through.
        activity.showLoading((mask & 1) == 0 && cancelable);
    }

    public static void hideLoading$default(BaseActivity activity, boolean finish, int mask, Object marker) {
        activity.hideLoading((mask & 1) == 0 && finish);
    }

    public void showError(Throwable e) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showError(e));
            return;
        }
        hideLoading();
        // The tag is the concrete screen's class name. A null message becomes the text "null" in
        // both the log and the toast.
        Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
        Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }

    /** Called when new data has arrived; screens that show data redraw themselves. */
    public void refreshView() {
        hideLoading();
    }

    /** The title bar of the layout: its back item closes the screen. */
    public void initTitleBar() {
        View back = findViewById(R.id.df_back_item);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Lookups are memoized by id. A view that is not found is stored as null and looked up again
     * next time. After the layout is replaced, clearFindViewByIdCache must be called, or views of
     * the old layout are returned.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
