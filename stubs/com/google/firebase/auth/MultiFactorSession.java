// Stand-in for firebase-auth's MultiFactorSession (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class MultiFactorSession {
}
