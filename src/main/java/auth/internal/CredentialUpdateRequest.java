package auth.internal;

import b.b.h0;
import b.b.i0;

import com.google.firebase.auth.AuthCredential;

/**
 * All three fields start null and stay null until their setter runs.
 */
public final class CredentialUpdateRequest extends k_2 {

	@i0
	private String email;

	@i0
	private AuthCredential updatedCredential;

	@i0
	private String password;


	public CredentialUpdateRequest(@h0 String errorCode, @h0 String message) {
		super(errorCode, message);
	}

	@i0
	public final String getEmail() {
		return email;
	}

	@i0
	public final AuthCredential getUpdatedCredential() {
		return updatedCredential;
	}

	/**
	 * Each setter returns this so that calls can be chained.
	 */
	public final CredentialUpdateRequest setEmail(String email) {
		this.email = email;
		return this;
	}

	public final CredentialUpdateRequest setPassword(String password) {
		this.password = password;
		return this;
	}

	public final CredentialUpdateRequest setUpdatedCredential(AuthCredential updatedCredential) {
		this.updatedCredential = updatedCredential;
		return this;
	}
}
