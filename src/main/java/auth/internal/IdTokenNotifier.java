package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Calls every listener of the FirebaseAuth instance's list with the instance itself.
 */
public final class IdTokenNotifier implements Runnable {
	private final FirebaseAuth auth;

	public IdTokenNotifier(FirebaseAuth auth) {
		this.auth = auth;
	}

	@Override
	public final void run() {
		for (FirebaseAuth.IdTokenListener idTokenListener : FirebaseAuth.getIdTokenListeners(auth)) {
			idTokenListener.onIdTokenChanged(auth);
		}
	}
}
