/*
 * Asks the service for the providers of an e-mail and completes with them wrapped in
 * ProvidersResult; it makes the same service call as FetchSignInMethodsRequest and differs only in
 * the result type and name.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.ProvidersResult;
import auth.internal.SignInCallback;

/**
 * Looks up the providers linked to an e-mail.
 */
public final class FetchProvidersForEmailRequest extends AuthRequest<ProvidersResult, SignInCallback> {
    private final String email;

    public FetchProvidersForEmailRequest(String email, String tenantId) {
        super(42);
        this.email = email;
    }

    @Override
    public TaskApiCall<AuthClient, ProvidersResult> buildTask() {
        return serviceCall(service -> service.fetchProviders(email, listener));
    }

    @Override
    public void deliverResult() {
        // providers is whatever onProviders stored.
        complete(new ProvidersResult(providers));
    }

    @Override
    public String getName() {
        return "fetchProvidersForEmail";
    }
}
