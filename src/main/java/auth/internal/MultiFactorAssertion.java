package auth.internal;

import b.b.h0;

/**
 * Subclasses must supply an assertion id, which is the only member here.
 */
public abstract class MultiFactorAssertion {

	@h0
	public abstract String getAssertionId();
}
