// Stand-in for firebase-auth's internal IdTokenListener (firebase-auth is not served).
package com.google.firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

public interface IdTokenListener {
    void onIdTokenChanged(InternalTokenResult tokenResult);
}
