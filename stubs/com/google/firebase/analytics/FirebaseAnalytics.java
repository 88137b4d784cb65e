package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN for Firebase Analytics (not served): keeps the logged events in memory while
 * collection is enabled; nothing leaves the device.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    /**
     * This stub makes a new id in each process, unlike Firebase, whose app instance id persists
     * across launches.
     */
    private final String appInstanceId = UUID.randomUUID().toString();
    /**
     * This stub keeps the flag in memory only, unlike Firebase, whose setting persists across app
     * restarts.
     */
    private boolean enabled = true;
    public final List<Bundle> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        if (!enabled) return;
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event", name);
        events.add(event);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
