/*
 * Extends FirebaseAuthInvalidCredentialsException, so handlers for that type also catch this one.
 * It adds a final reason field, read through its getter.
 */
package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The reason is fixed at construction and may be passed as null.
 */
public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
	private final String reason;

	public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String message, @Nullable String reason) {
		super(errorCode, message);
		this.reason = reason;
	}

	@Nullable
	public final String getReason() {
		return reason;
	}
}
