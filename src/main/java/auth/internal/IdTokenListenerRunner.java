/*
 * Packages one id-token callback as a Runnable, with the FirebaseAuth instance and the listener
 * fixed at construction.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Calls the given listener with the given FirebaseAuth instance.
 */
public final class IdTokenListenerRunner implements Runnable {
	private final FirebaseAuth auth;
	private final FirebaseAuth.IdTokenListener listener;

	public IdTokenListenerRunner(FirebaseAuth auth, FirebaseAuth.IdTokenListener listener) {
		this.auth = auth;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The listener receives the auth instance, not a token.
		listener.onIdTokenChanged(auth);
	}
}
