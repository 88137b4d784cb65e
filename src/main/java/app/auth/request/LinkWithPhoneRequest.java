/*
 * Reuses LinkWithCredentialRequest's link call and AuthResult for a PhoneAuthCredential, with type
 * 28 and its own name.
 */
package app.auth.request;

import com.google.firebase.auth.PhoneAuthCredential;

/**
 * Links a phone to the user.
 */
public final class LinkWithPhoneRequest extends LinkWithCredentialRequest {
    public LinkWithPhoneRequest(PhoneAuthCredential credential) {
        super(credential, 28);
    }

    @Override
    public String getName() {
        return "linkPhoneAuthCredential";
    }
}
