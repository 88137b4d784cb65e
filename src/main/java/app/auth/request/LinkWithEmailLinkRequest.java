/*
 * Same as LinkWithCredentialRequest with an EmailAuthCredential, type 27 and the
 * linkEmailLinkCredential name.
 */
package app.auth.request;

import com.google.firebase.auth.EmailAuthCredential;

/**
 * Links an e-mail proven by a sign-in link to the user.
 */
public final class LinkWithEmailLinkRequest extends LinkWithCredentialRequest {
    public LinkWithEmailLinkRequest(EmailAuthCredential credential) {
        super(credential, 27);
    }

    @Override
    public String getName() {
        return "linkEmailLinkCredential";
    }
}
