// Stand-in for firebase-auth's UserProfileChangeRequest (firebase-auth is not served): a new display name and photo.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String displayName;
    private final String photoUrl;
    private final boolean removeDisplayName;
    private final boolean removePhotoUrl;

    public UserProfileChangeRequest(String displayName, String photoUrl, boolean removeDisplayName,
            boolean removePhotoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUrl = removePhotoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean removesDisplayName() {
        return removeDisplayName;
    }

    public boolean removesPhotoUrl() {
        return removePhotoUrl;
    }
}
