// Stand-in for firebase-auth's user zzn (firebase-auth is not served): provider data, first the "firebase" entry.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public class zzn extends FirebaseUser {
    private final FirebaseApp app;
    private final List<zzj> providerData;
    private zzp metadata;
    private boolean anonymous;
    private String tenantId;
    private long lastRefreshTimestamp;

    public zzn(FirebaseApp app, List<zzj> providerData) {
        this.app = app;
        this.providerData = providerData;
    }

    public FirebaseApp getApp() {
        return app;
    }

    @Override
    public String getUid() {
        return providerData.get(0).getUid();
    }

    @Override
    public String getEmail() {
        return providerData.get(0).getEmail();
    }

    @Override
    public String getDisplayName() {
        return providerData.get(0).getDisplayName();
    }

    @Override
    public String getPhoneNumber() {
        return providerData.get(0).getPhoneNumber();
    }

    @Override
    public List<String> getProviderIds() {
        List<String> ids = new ArrayList<>();
        for (zzj info : providerData.subList(1, providerData.size())) {
            ids.add(info.getProviderId());
        }
        return ids;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getAccountKey() {
        return getUid();
    }

    public zzp getMetadata() {
        return metadata;
    }

    public String getTenantId() {
        return tenantId;
    }

    public long getLastRefreshTimestamp() {
        return lastRefreshTimestamp;
    }

    public void setMetadata(zzp metadata) {
        this.metadata = metadata;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setLastRefreshTimestamp(long lastRefreshTimestamp) {
        this.lastRefreshTimestamp = lastRefreshTimestamp;
    }
}
