// Stand-in for the Google sign-in screen that Google Play services shows (the Play services host and
// Google's servers are not on this machine). It signs in the user that the caller set through the
// system properties google.user.id, google.user.name and google.user.email: RESULT_OK with them as
// extras; with no google.user.id set it answers RESULT_CANCELED, as when the user backs out.
// It has no view and finishes at once. Declared in the app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class GoogleSignInActivity extends Activity {
    public static final String EXTRA_ID = "google.user.id", EXTRA_NAME = "google.user.name", EXTRA_EMAIL = "google.user.email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty(EXTRA_ID);
        if (TextUtils.isEmpty(id)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_NAME, System.getProperty(EXTRA_NAME))
                    .putExtra(EXTRA_EMAIL, System.getProperty(EXTRA_EMAIL)));
        }
        finish();
    }
}
