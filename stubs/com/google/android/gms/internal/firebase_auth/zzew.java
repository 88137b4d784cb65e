// Stand-in for firebase-auth's account info response zzew (firebase-auth is not served).
package com.google.android.gms.internal.firebase_auth;

import java.util.List;

public class zzew {
    private final String localId;
    private final String email;
    private final String displayName;
    private final String phoneNumber;
    private final List<zzfj> providers;
    private final long lastLoginAt;
    private final long createdAt;
    private final boolean anonymous;
    private final String tenantId;
    private final String lastRefreshAt;

    public zzew(String localId, String email, String displayName, String phoneNumber,
            List<zzfj> providers, long lastLoginAt, long createdAt, boolean anonymous,
            String tenantId, String lastRefreshAt) {
        this.localId = localId;
        this.email = email;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.providers = providers;
        this.lastLoginAt = lastLoginAt;
        this.createdAt = createdAt;
        this.anonymous = anonymous;
        this.tenantId = tenantId;
        this.lastRefreshAt = lastRefreshAt;
    }

    public String getLocalId() {
        return localId;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<zzfj> getProviderInfos() {
        return providers;
    }

    public long getLastLoginAt() {
        return lastLoginAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getTenantId() {
        return tenantId;
    }

    /** The last refresh time, RFC 3339 in UTC. */
    public String getLastRefreshAt() {
        return lastRefreshAt;
    }
}
