package auth.internal;

import com.google.firebase.internal.InternalTokenResult;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Passes the given value to the first listener list of the FirebaseAuth instance, then calls
 * every listener of the second list with the instance itself.
 */
public final class AuthAndUserNotifier implements Runnable {
	private final InternalTokenResult user;
	private final FirebaseAuth auth;

	public AuthAndUserNotifier(FirebaseAuth auth, InternalTokenResult user) {
		this.auth = auth;
		this.user = user;
	}

	@Override
	public final void run() {
		for (IdTokenListener idTokenListener : (List<IdTokenListener>) FirebaseAuth.getInternalIdTokenListeners(auth)) {
			idTokenListener.onIdTokenChanged(this.user);
		}
		for (FirebaseAuth.AuthStateListener stateListener : (List<FirebaseAuth.AuthStateListener>) FirebaseAuth.getAuthStateListeners(auth)) {
			stateListener.onAuthStateChanged(auth);
		}
	}
}
