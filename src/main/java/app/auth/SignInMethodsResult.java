/*
 * Wraps the list FetchSignInMethodsRequest gets from the service; getSignInMethods returns that
 * same list instance.
 */
package app.auth;

import java.util.List;

/**
 * The ways an e-mail can sign in.
 */
public final class SignInMethodsResult {
    private final List<String> values;

    public SignInMethodsResult(List<String> values) {
        this.values = values;
    }

    public List<String> getSignInMethods() {
        return values;
    }
}
