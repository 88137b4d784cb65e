// Stand-in for the Facebook SDK (sign-in service, not served): only what the app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
