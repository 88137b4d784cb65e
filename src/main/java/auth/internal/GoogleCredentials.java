package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;

/**
 * Creates Google {@link AuthCredential}s.
 */

public class GoogleCredentials {

	/**
	 * Creates a {@link GoogleAuthCredential} from the given tokens.
	 *
	 * @param idToken     an ID token, may be null
	 * @param accessToken an access token, may be null
	 */
	@NonNull
	public static AuthCredential createCredential(@Nullable String idToken, @Nullable String accessToken) {
		// Both tokens are passed through as given, with no check that either one is present.
		return new GoogleAuthCredential(idToken, accessToken);
	}

	/**
	 * The private constructor keeps this class from being instantiated.
	 */
	private GoogleCredentials() {
	}

	/**
	 * GOOGLE_SIGN_IN_METHOD and PROVIDER_ID hold the same string.
	 */
	public static final String GOOGLE_SIGN_IN_METHOD = "google.com";

	public static final String PROVIDER_ID = "google.com";
}
