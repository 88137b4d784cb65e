package auth.internal;

import com.google.firebase.auth.FirebaseAuthException;
import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SignOutContinuation implements Continuation {

	/**
	 * The auth argument is not kept, so then() depends only on the task passed in.
	 */
	public SignOutContinuation(FirebaseAuth auth) {

	}

	/**
	 * Turns a failed task whose error code is "ERROR_INTERNAL_SUCCESS_SIGN_OUT" into a
	 * successful one; any other task is returned unchanged.
	 */
	@Override
	public final Object then(@NonNull Task task) throws Exception {
		// Errors that are not a FirebaseAuthException are never inspected, and the task comes back as it is.
		if (!task.isSuccessful() &&
				task.getException() instanceof FirebaseAuthException) {
			if (((FirebaseAuthException) task.getException()).getErrorCode().equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT")) {
				return Tasks.forResult(null);
			}
		}

		return task;
	}
}
