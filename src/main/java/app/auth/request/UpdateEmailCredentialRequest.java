/*
 * Reuses UpdateCredentialRequest's update flow for an e-mail credential, with a null tenant id and
 * its own type code and name.
 */
package app.auth.request;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Sets the user's e-mail and password.
 */
public final class UpdateEmailCredentialRequest extends UpdateCredentialRequest {
    public UpdateEmailCredentialRequest(EmailAuthCredential credential) {
        super(credential, null, 31);
    }

    @Override
    public String getName() {
        return "updateEmailCredential";
    }
}
