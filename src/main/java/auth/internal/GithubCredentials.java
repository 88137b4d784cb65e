package auth.internal;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GithubAuthCredential;

/**
 * Creates GitHub {@link AuthCredential}s.
 */

public class GithubCredentials {

	/**
	 * Creates a {@link GithubAuthCredential} from the given token.
	 */
	@NonNull
	public static AuthCredential createCredential(@NonNull String accessToken) {
		return new GithubAuthCredential(accessToken);
	}

	/**
	 * The private constructor keeps this class from being instantiated.
	 */
	private GithubCredentials() {
	}

	/**
	 * GITHUB_SIGN_IN_METHOD and PROVIDER_ID hold the same string.
	 */
	public static final String GITHUB_SIGN_IN_METHOD = "github.com";

	public static final String PROVIDER_ID = "github.com";
}
