// Stand-in for firebase-auth's AuthResult (firebase-auth is not served): the user that a sign-in gave.
package com.google.firebase.auth;

/**
 * This stub declares only getUser, while Firebase's AuthResult also has getAdditionalUserInfo and
 * getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
