// Stand-in for firebase-auth's ActionCodeSettings (firebase-auth is not served): where an e-mail's link leads.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.OobRequestType;

public class ActionCodeSettings {
    private final String url;
    private final String iosBundle;
    private final String iosAppStoreId;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final boolean handleCodeInApp;
    private final String locale;
    private int requestType;
    private final String dynamicLinkDomain;

    /**
     * Firebase creates these through ActionCodeSettings.newBuilder(), but this stub takes every
     * field in a public constructor instead.
     */
    public ActionCodeSettings(String url, String iosBundle, String iosAppStoreId,
            String androidPackageName, boolean androidInstallApp, String androidMinimumVersion,
            boolean handleCodeInApp, String locale, int requestType, String dynamicLinkDomain) {
        this.url = url;
        this.iosBundle = iosBundle;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.handleCodeInApp = handleCodeInApp;
        this.locale = locale;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    public int getRequestType() {
        return requestType;
    }

    /** Sets the kind of e-mail these settings go with. */
    public void setRequestType(OobRequestType type) {
        requestType = type.ordinal();
    }
}
