/*
 * Reauthenticates with a PhoneAuthCredential through the parent's call, passing the tenant id on,
 * with type 11 and its own name.
 */
package app.auth.request;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs the user in again with a phone credential.
 */
public final class ReauthenticateWithPhoneRequest extends ReauthenticateWithCredentialRequest {
    public ReauthenticateWithPhoneRequest(PhoneAuthCredential credential, String tenantId) {
        super(credential, tenantId, 11);
    }

    @Override
    public String getName() {
        return "reauthenticateWithPhoneCredential";
    }
}
