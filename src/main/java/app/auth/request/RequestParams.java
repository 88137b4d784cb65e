/*
 * Holds the API key that InitCallable uses to get the AuthService.
 */
package app.auth.request;

/**
 * What the auth service is reached with: the project's API key.
 */
public final class RequestParams {
    private final String apiKey;

    public RequestParams(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
