/*
 * Callback contract that receives an email and a link, either of which may be null.
 */
package auth.internal;

import androidx.annotation.Nullable;

public abstract class EmailLinkListener {
    public abstract void onResult(@Nullable String email, @Nullable String link);
}
