/*
 * Passes the provider id and type 17 to UnlinkProviderRequest and reports its name as
 * unlinkProvider.
 */
package app.auth.request;

/**
 * Removes a provider from the user.
 */
public final class RemoveProviderRequest extends UnlinkProviderRequest {
    public RemoveProviderRequest(String providerId) {
        super(providerId, 17);
    }

    @Override
    public String getName() {
        return "unlinkProvider";
    }
}
