/*
 * On success it hands the user and response to updateCurrentUser on the stored FirebaseAuth. On
 * failure it signs out only for three specific status codes and otherwise leaves the current state
 * untouched.
 */
package auth.internal;

import app.auth.internal.UserCallback;
import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class ReauthenticationCallback implements SignInCallback, UserCallback {
	private final FirebaseAuth auth;

	public ReauthenticationCallback(FirebaseAuth auth) {
		this.auth = auth;
	}

	@Override
	public final void onSuccess(@NonNull zzff response, @NonNull FirebaseUser user) {
		// Both boolean flags are passed as true on every success.
		auth.updateCurrentUser(user, response, true, true);
	}

	/**
	 * Signs out when the status code is 17011, 17021 or 17005.
	 */
	@Override
	public final void onFailure(Status status) {
		int code = status.getStatusCode();
		if (code == 17011 ||
				code == 17021 ||
				code == 17005) {
			auth.signOut();
		}
	}
}
