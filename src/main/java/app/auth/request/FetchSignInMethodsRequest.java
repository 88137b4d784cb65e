/*
 * Asks the service which providers an e-mail has and completes with that list as a
 * SignInMethodsResult; the call is the same fetchProviders one that FetchProvidersForEmailRequest
 * makes.
 */
package app.auth.request;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.auth.SignInMethodsResult;
import auth.internal.SignInCallback;

/**
 * Looks up how an e-mail can sign in.
 */
public final class FetchSignInMethodsRequest extends AuthRequest<SignInMethodsResult, SignInCallback> {
    private final String email;

    public FetchSignInMethodsRequest(String email, String tenantId) {
        super(15);
        this.email = email;
    }

    @Override
    public TaskApiCall<AuthClient, SignInMethodsResult> buildTask() {
        return serviceCall(service -> service.fetchProviders(email, listener));
    }

    @Override
    public void deliverResult() {
        // The list is passed on as the service gave it, without filtering or mapping.
        complete(new SignInMethodsResult(providers));
    }

    @Override
    public String getName() {
        return "fetchSignInMethodsForEmail";
    }
}
