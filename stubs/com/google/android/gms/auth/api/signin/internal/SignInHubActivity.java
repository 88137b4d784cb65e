// Stand-in for Google Sign-In's screen (play-services-auth, a sign-in service, not served): it
// signs the device's local account in (its id made from ANDROID_ID) and returns it at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public final class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = "g" + Math.abs(String.valueOf(androidId).hashCode());
        setResult(RESULT_OK, new Intent().putExtra("id", id).putExtra("email", id + "@localhost")
                .putExtra("displayName", "Local user"));
        finish();
    }
}
