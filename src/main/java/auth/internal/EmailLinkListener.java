package auth.internal;

import b.b.i0;

/**
 * Subclasses supply onResult, which receives the email and the link together in one call.
 */
public abstract class EmailLinkListener {
    public abstract void onResult(@i0 String email, @i0 String link);
}
