/*
 * Same link call and AuthResult as LinkWithCredentialRequest, for an EmailAuthCredential, with
 * type 26 and its own name.
 */
package app.auth.request;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an e-mail and password to the user.
 */
public final class LinkWithEmailCredentialRequest extends LinkWithCredentialRequest {
    public LinkWithEmailCredentialRequest(EmailAuthCredential credential) {
        super(credential, 26);
    }

    @Override
    public String getName() {
        return "linkEmailAuthCredential";
    }
}
