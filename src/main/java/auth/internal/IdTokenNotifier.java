package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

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
		for (FirebaseAuth.IdTokenListener idTokenListener : (List<FirebaseAuth.IdTokenListener>) FirebaseAuth.getIdTokenListeners(auth)) {
			idTokenListener.onIdTokenChanged(auth);
		}
	}
}
