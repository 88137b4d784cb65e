/*
 * Abstract contract for a multi-factor assertion, which must report a non-null assertion id.
 */
package auth.internal;

import androidx.annotation.NonNull;

public abstract class MultiFactorAssertion {

	@NonNull
	public abstract String getAssertionId();
}
