// Stand-in for Google Play services' com.google.android.gms.auth.api.Auth (Google sign-in; the Play
// services host and Google's servers are not on this machine). The sign-in intent opens
// signin.GoogleSignInActivity, the stand-in sign-in screen, which answers with the user the caller
// set or a cancel; getSignInResultFromIntent reads its answer back.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), GoogleSignInActivity.class);
        }

        /** Null when there is no answer; unsuccessful when the answer holds no account. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            String id = data.getStringExtra(GoogleSignInActivity.EXTRA_ID);
            return new GoogleSignInResult(id == null ? null
                    : new GoogleSignInAccount(id, data.getStringExtra(GoogleSignInActivity.EXTRA_NAME),
                    data.getStringExtra(GoogleSignInActivity.EXTRA_EMAIL)));
        }

        /** Nothing is kept signed in on this side, so signing out always succeeds. */
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(0));
        }
    }
}
