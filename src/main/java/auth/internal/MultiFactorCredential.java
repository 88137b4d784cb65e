package auth.internal;

import b.b.h0;

import com.google.firebase.auth.MultiFactorResolver;

/**
 * Keeps the resolver exactly as given; getResolver returns that same reference.
 */
public class MultiFactorCredential extends k_2 {

	private MultiFactorResolver resolver;

	public MultiFactorCredential(String errorCode, String message, MultiFactorResolver resolver) {
		super(errorCode, message);
		this.resolver = resolver;
	}

	@h0
	public MultiFactorResolver getResolver() {
		return resolver;
	}
}
