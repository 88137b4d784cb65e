// Stand-in for firebase-auth's internal API features (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

import com.google.android.gms.common.Feature;

public final class AuthFeatures {
    public static final Feature UI_VERSION = new Feature("firebase_auth_ui_version", 1L);

    private AuthFeatures() {
    }
}
