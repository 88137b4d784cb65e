package auth.internal;

import b.b.h0;
import b.b.i0;

/**
 * The reason is fixed at construction and may be passed as null.
 */
public final class ReasonedCredential extends TwitterCredential {
	private final String reason;

	public ReasonedCredential(@h0 String errorCode, @h0 String message, @i0 String reason) {
		super(errorCode, message);
		this.reason = reason;
	}

	@i0
	public final String getReason() {
		return reason;
	}
}
