/*
 * Builds a credential sign-in request from an e-mail credential, passing null and 25 to the parent
 * constructor, and gives signInWithEmailCredential as its name.
 */
package app.auth.request;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Signs in with an e-mail credential.
 */
public final class SignInWithEmailCredentialRequest extends SignInWithCredentialRequest {
    public SignInWithEmailCredentialRequest(EmailAuthCredential credential) {
        super(credential, null, 25);
    }

    @Override
    public String getName() {
        return "signInWithEmailCredential";
    }
}
