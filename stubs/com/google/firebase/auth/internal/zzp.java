// Stand-in for firebase-auth's user metadata zzp (firebase-auth is not served).
package com.google.firebase.auth.internal;

public class zzp {
    private final long lastSignInTimestamp;
    private final long creationTimestamp;

    public zzp(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public long getLastSignInTimestamp() {
        return lastSignInTimestamp;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }
}
