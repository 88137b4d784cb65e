// Stand-in for firebase-auth's MultiFactorResolver (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class MultiFactorResolver {
}
