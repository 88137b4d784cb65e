package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.MultiFactorSession;

import java.util.List;

import com.google.android.gms.tasks.Task;

public abstract class MultiFactorManager {

	/**
	 * @param assertion    the assertion to enroll
	 * @param displayName  a display name, may be null
	 */
	@NonNull
	public abstract Task<Void> enroll(@NonNull MultiFactorAssertion assertion, @Nullable String displayName);

	@NonNull
	public abstract Task<Void> unenroll(@NonNull MultiFactorInfo multiFactorInfo);

	@NonNull
	public abstract Task<Void> unenrollByUid(@NonNull String factorUid);

	@NonNull
	public abstract Task<MultiFactorSession> getSession();

	/**
	 * Unlike the other methods, this one returns a plain list rather than a Task.
	 */
	@NonNull
	public abstract List<MultiFactorInfo> getEnrolledFactors();
}
