/*
 * Builds the client behind the init future: an AuthService for the params' API key, wrapped in an
 * AuthClient and paired with the params in an InitResult.
 */
package app.auth.request;

import android.content.Context;

import com.google.android.gms.internal.firebase_auth.AuthService;

import java.util.concurrent.Callable;

/**
 * Connects a client to the auth service of the parameters' API key.
 */
public final class InitCallable implements Callable<InitResult<RequestParams>> {
    private final RequestParams params;

    public InitCallable(RequestParams params, Context context) {
        this.params = params;
    }

    @Override
    public InitResult<RequestParams> call() {
        // Each call() makes a new client.
        return new InitResult<>(params, new AuthClient(AuthService.forApiKey(params.getApiKey())));
    }
}
