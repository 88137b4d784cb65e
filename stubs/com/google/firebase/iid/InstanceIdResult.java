package com.google.firebase.iid;

/** STAND-IN for Firebase Instance ID's result (see FirebaseInstanceId). */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
