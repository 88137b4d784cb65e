/*
 * Pairs the parameters with the AuthClient built from them; execute reads the client from it
 * through the init future.
 */
package app.auth.request;

/**
 * The parameters a client was set up with, and the client.
 */
public final class InitResult<P> {
    private final P params;
    private final AuthClient client;

    public InitResult(P params, AuthClient client) {
        this.params = params;
        this.client = client;
    }

    public P getParams() {
        return params;
    }

    public AuthClient getClient() {
        return client;
    }
}
