/*
 * Holds one token string, fixed at construction and returned unchanged by getToken.
 */
package app.auth;

/**
 * A token minted by the app's own server; it names the uid to sign in.
 */
public final class CustomToken {
    private final String token;

    public CustomToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
