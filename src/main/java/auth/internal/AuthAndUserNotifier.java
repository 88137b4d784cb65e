package auth.internal;

import com.google.firebase.internal.InternalTokenResult;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Passes the given token result to the internal id token listeners of the FirebaseAuth instance,
 * then calls every auth state listener with the instance itself.
 */
public final class AuthAndUserNotifier implements Runnable {
	private final InternalTokenResult tokenResult;
	private final FirebaseAuth auth;

	public AuthAndUserNotifier(FirebaseAuth auth, InternalTokenResult tokenResult) {
		this.auth = auth;
		this.tokenResult = tokenResult;
	}

	@Override
	public final void run() {
		for (IdTokenListener idTokenListener : FirebaseAuth.getInternalIdTokenListeners(auth)) {
			idTokenListener.onIdTokenChanged(this.tokenResult);
		}
		for (FirebaseAuth.AuthStateListener stateListener : FirebaseAuth.getAuthStateListeners(auth)) {
			stateListener.onAuthStateChanged(auth);
		}
	}
}
