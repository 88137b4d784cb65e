/*
 * Holds the AuthService a client is connected to; AbstractAuthRequests hands it to each call,
 * whose run step reaches the service through getService().
 */
package app.auth.request;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.firebase_auth.AuthService;

/**
 * The client that the requests' calls run on; getService() is the auth service it is connected to.
 */
public final class AuthClient implements Api.AnyClient {
    private final AuthService service;

    public AuthClient(AuthService service) {
        this.service = service;
    }

    public AuthService getService() {
        return service;
    }
}
