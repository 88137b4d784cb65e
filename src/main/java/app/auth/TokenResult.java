/*
 * Holds one id token string, which GetTokenResultRequest fills from the service's answer.
 */
package app.auth;

/**
 * The id token of a user.
 */
public final class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
