package auth.internal;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneVerificationCallbackWrapper extends PhoneAuthProvider.a_2 {
	private final PhoneAuthProvider.a_2 callback;

	private final FirebaseAuth auth;

	public PhoneVerificationCallbackWrapper(FirebaseAuth auth, PhoneAuthProvider.a_2 callback) {
		this.auth = auth;
		this.callback = callback;
	}

	/**
	 * The token is not forwarded. The id and uid are combined into a credential, which goes to
	 * callback.c, the same method that c() uses.
	 */
	@Override
	public final void b(String id, PhoneAuthProvider.ForceResendingToken token) {
		String uid = FirebaseAuth.r0(auth).c();
		callback.c(PhoneAuthProvider.a(id, uid));
	}

	@Override
	public final void c(PhoneAuthCredential credential) {
		callback.c(credential);
	}

	/**
	 * The id is dropped and the wrapped callback is not told.
	 */
	@Override
	public final void a(String id) {
		// Null callback.
	}

	@Override
	public final void d(e.g.c.h_2 e) {
		callback.d(e);
	}
}
