/*
 * A FirebaseAuthException that also carries the MultiFactorResolver given at construction, so a
 * handler that catches it can read the resolver back.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;

import com.google.firebase.auth.MultiFactorResolver;

/**
 * Keeps the resolver exactly as given; getResolver returns that same reference.
 */
public class FirebaseAuthMultiFactorException extends FirebaseAuthException {

	/**
	 * Not final, but nothing here reassigns it after the constructor.
	 */
	private MultiFactorResolver resolver;

	public FirebaseAuthMultiFactorException(String errorCode, String message, MultiFactorResolver resolver) {
		super(errorCode, message);
		this.resolver = resolver;
	}

	@NonNull
	public MultiFactorResolver getResolver() {
		return resolver;
	}
}
