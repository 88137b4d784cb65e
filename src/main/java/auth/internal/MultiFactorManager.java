package auth.internal;

import b.b.h0;
import b.b.i0;

import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.MultiFactorSession;

import java.util.List;

import e.g.a.c.o.l_2;

public abstract class MultiFactorManager {

	/**
	 * @param assertion    the assertion to enroll
	 * @param displayName  a display name, may be null
	 */
	@h0
	public abstract l_2<Void> enroll(@h0 MultiFactorAssertion assertion, @i0 String displayName);

	@h0
	public abstract l_2<Void> unenroll(@h0 MultiFactorInfo multiFactorInfo);

	@h0
	public abstract l_2<Void> unenrollByUid(@h0 String factorUid);

	@h0
	public abstract l_2<MultiFactorSession> getSession();

	/**
	 * Unlike the other methods, this one returns a plain list rather than l_2.
	 */
	@h0
	public abstract List<MultiFactorInfo> getEnrolledFactors();
}
