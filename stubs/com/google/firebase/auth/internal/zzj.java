// Stand-in for firebase-auth's user info zzj (firebase-auth is not served): one provider's view of the user.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzfj;

public class zzj {
    private final String uid;
    private final String providerId;
    private final String email;
    private final String displayName;
    private final String phoneNumber;

    public zzj(zzew account, String providerId) {
        this(account.getLocalId(), providerId, account.getEmail(), account.getDisplayName(),
                account.getPhoneNumber());
    }

    public zzj(zzfj info) {
        this(info.getFederatedId(), info.getProviderId(), info.getEmail(), null, null);
    }

    private zzj(String uid, String providerId, String email, String displayName, String phoneNumber) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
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
}
