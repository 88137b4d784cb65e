/*
 * Builds the exception from the error code and message alone. The email, password and updated
 * credential are attached afterwards through setters that return the same object, and the email
 * and credential can then be read back through getters.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.AuthCredential;

/**
 * All three fields start null and stay null until their setter runs.
 */
public final class FirebaseAuthUserCollisionException extends FirebaseAuthException {

	/**
	 * The setters carry no nullability annotation, so they accept null.
	 */
	@Nullable
	private String email;

	@Nullable
	private AuthCredential updatedCredential;

	@Nullable
	private String password;


	public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message) {
		super(errorCode, message);
	}

	@Nullable
	public final String getEmail() {
		return email;
	}

	@Nullable
	public final AuthCredential getUpdatedCredential() {
		return updatedCredential;
	}

	/**
	 * Each setter returns this so that calls can be chained.
	 */
	public final FirebaseAuthUserCollisionException setEmail(String email) {
		// A later call replaces the earlier value, and passing null clears it.
		this.email = email;
		return this;
	}

	public final FirebaseAuthUserCollisionException setPassword(String password) {
		this.password = password;
		return this;
	}

	public final FirebaseAuthUserCollisionException setUpdatedCredential(AuthCredential updatedCredential) {
		this.updatedCredential = updatedCredential;
		return this;
	}
}
