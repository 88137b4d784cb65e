// Stand-in for firebase-auth's internal executor factory (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AuthExecutors {
    public static final int HIGH_SPEED = 1;
    private static final AuthExecutors INSTANCE = new AuthExecutors();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-auth");
        thread.setDaemon(true);
        return thread;
    });

    public static AuthExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService executor(int priority) {
        return executor;
    }
}
