/*
 * Reauthenticates with an EmailAuthCredential through the parent's call, passing no tenant id and
 * type 10.
 */
package app.auth.request;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Signs the user in again with an e-mail credential.
 */
public final class ReauthenticateWithEmailRequest extends ReauthenticateWithCredentialRequest {
    public ReauthenticateWithEmailRequest(EmailAuthCredential credential) {
        super(credential, null, 10);
    }

    @Override
    public String getName() {
        return "reauthenticateWithEmailPassword";
    }
}
