/*
 * Wraps the provider list from a providers lookup; getProviders returns that same list instance,
 * not a copy.
 */
package app.auth;

import java.util.List;

/**
 * The providers linked to an e-mail.
 */
public final class ProvidersResult {
    private final List<String> values;

    public ProvidersResult(List<String> values) {
        this.values = values;
    }

    public List<String> getProviders() {
        return values;
    }
}
