package auth.internal;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneVerificationCallbackWrapper extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
	private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callback;

	private final FirebaseAuth auth;

	public PhoneVerificationCallbackWrapper(FirebaseAuth auth, PhoneAuthProvider.OnVerificationStateChangedCallbacks callback) {
		this.auth = auth;
		this.callback = callback;
	}

	/**
	 * The token is not forwarded. The id and the auto-retrieved SMS code are combined into a
	 * credential, which goes to the wrapped onVerificationCompleted, as a completed verification does.
	 */
	@Override
	public final void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
		String smsCode = FirebaseAuth.getSettings(auth).getAutoRetrievedSmsCode();
		callback.onVerificationCompleted(PhoneAuthProvider.getCredential(id, smsCode));
	}

	@Override
	public final void onVerificationCompleted(PhoneAuthCredential credential) {
		callback.onVerificationCompleted(credential);
	}

	/**
	 * The id is dropped and the wrapped callback is not told.
	 */
	@Override
	public final void onCodeAutoRetrievalTimeOut(String id) {
		// Null callback.
	}

	@Override
	public final void onVerificationFailed(FirebaseException e) {
		callback.onVerificationFailed(e);
	}
}
