package auth.internal;

import b.b.h0;

public class GenericAuthCredential extends k_2 {
    public GenericAuthCredential(@h0 String errorCode, @h0 String message) {
        super(errorCode, message);
    }
}
