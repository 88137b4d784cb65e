// Stand-in for firebase-auth's PhoneAuthCredential (firebase-auth is not served): a verification id and its SMS code.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        super("phone", verificationId);
        this.smsCode = smsCode;
    }

    public String getVerificationId() {
        return getToken();
    }

    public String getSmsCode() {
        return smsCode;
    }
}
