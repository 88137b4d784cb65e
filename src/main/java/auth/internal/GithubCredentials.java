package auth.internal;

import b.b.h0;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GithubAuthCredential;

/**
 * Creates GitHub {@link AuthCredential}s.
 */

public class GithubCredentials {

	/**
	 * Creates a {@link GithubAuthCredential} from the given token.
	 */
	@h0
	public static AuthCredential createCredential(@h0 String accessToken) {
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
