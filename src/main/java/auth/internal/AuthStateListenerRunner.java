/*
 * Packages one auth-state callback as a Runnable, with both the FirebaseAuth instance and the
 * listener fixed when it is built.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Calls the given listener with the given FirebaseAuth instance.
 */
public final class AuthStateListenerRunner implements Runnable {
	private final FirebaseAuth auth;
	private final FirebaseAuth.AuthStateListener listener;

	public AuthStateListenerRunner(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
		this.auth = auth;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Each run call notifies the listener once more.
		listener.onAuthStateChanged(auth);
	}
}
