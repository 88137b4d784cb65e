// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served).
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();

    /** The ids of the providers linked to the account, "firebase" left out. */
    public abstract List<String> getProviderIds();

    public abstract boolean isAnonymous();

    /** The key the auth service knows the account by. */
    public abstract String getAccountKey();
}
