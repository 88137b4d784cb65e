/*
 * Adds a failure hook to SignInCallback; AuthRequest's listener calls it on a fallback callback
 * with the raw status.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

import auth.internal.SignInCallback;

/**
 * A sign-in callback for requests on an existing user, also told when such a request fails.
 */
public interface UserCallback extends SignInCallback {
    void onFailure(Status status);
}
