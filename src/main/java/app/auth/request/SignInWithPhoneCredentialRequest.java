/*
 * Reuses SignInWithCredentialRequest's sign-in flow for a phone credential, passing the caller's
 * tenant id through and supplying its own type code and name.
 */
package app.auth.request;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Signs in with a phone credential.
 */
public final class SignInWithPhoneCredentialRequest extends SignInWithCredentialRequest {
    public SignInWithPhoneCredentialRequest(PhoneAuthCredential credential, String tenantId) {
        super(credential, tenantId, 39);
    }

    @Override
    public String getName() {
        return "signInWithPhoneNumber";
    }
}
