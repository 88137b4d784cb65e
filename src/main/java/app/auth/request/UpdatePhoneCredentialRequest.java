/*
 * Reuses UpdateCredentialRequest's update flow for a phone credential, with a null tenant id and
 * its own type code and name.
 */
package app.auth.request;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Sets the user's phone.
 */
public final class UpdatePhoneCredentialRequest extends UpdateCredentialRequest {
    public UpdatePhoneCredentialRequest(PhoneAuthCredential credential) {
        super(credential, null, 32);
    }

    @Override
    public String getName() {
        return "updatePhoneNumber";
    }
}
