package auth.internal;

import b.b.h0;

/**
 * Adds nothing to k_2; both strings go to its constructor unchanged.
 */
public final class OAuthProviderCredential extends k_2 {
    public OAuthProviderCredential(@h0 String errorCode, @h0 String message) {
        super(errorCode, message);
    }
}
