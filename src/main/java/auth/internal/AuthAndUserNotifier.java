package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Passes the given value to the first listener list of the FirebaseAuth instance, then calls
 * every listener of the second list with the instance itself.
 */
public final class AuthAndUserNotifier implements Runnable {
	private final e.g.c.b0.c_2 user;
	private final FirebaseAuth auth;

	public AuthAndUserNotifier(FirebaseAuth auth, e.g.c.b0.c_2 user) {
		this.auth = auth;
		this.user = user;
	}

	@Override
	public final void run() {
		for (e.g.c.p.j0.a_2 idTokenListener : (List<e.g.c.p.j0.a_2>) FirebaseAuth.V(auth)) {
			idTokenListener.a(this.user);
		}
		for (FirebaseAuth.b_2 stateListener : (List<FirebaseAuth.b_2>) FirebaseAuth.i0(auth)) {
			stateListener.a(auth);
		}
	}
}
