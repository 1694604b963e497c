// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount
// (Google sign-in; not on this machine). It holds the id, name and email that the stand-in sign-in
// screen answered with; given and family name and photo are not given by it, so they are null.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, displayName, email;

    public GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return null;
    }

    public String getFamilyName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
