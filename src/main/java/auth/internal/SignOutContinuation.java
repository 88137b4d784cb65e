package auth.internal;

import b.b.h0;

import com.google.firebase.auth.FirebaseAuth;

import e.g.a.c.o.c_2;
import e.g.a.c.o.l_2;
import e.g.a.c.o.o_2;

public final class SignOutContinuation implements c_2 {

	/**
	 * The auth argument is not kept, so a() depends only on the task passed in.
	 */
	public SignOutContinuation(FirebaseAuth auth) {

	}

	/**
	 * Turns a failed task whose error code is "ERROR_INTERNAL_SUCCESS_SIGN_OUT" into a
	 * successful one; any other task is returned unchanged.
	 */
	@Override
	public final Object a(@h0 l_2 task) throws Exception {
		// Errors that are not k_2 are never inspected, and the task comes back as it is.
		if (!task.v() &&
				task.q() instanceof k_2) {
			if (((k_2) task.q()).getErrorCode().equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT")) {
				return o_2.g(null);
			}
		}

		return task;
	}
}
