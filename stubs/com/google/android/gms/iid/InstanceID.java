// Stand-in for Google Play services Instance ID (com.google.android.gms.iid.InstanceID): not served here, and
// its tokens come from Google's servers. The token is the one a caller hands it through setToken; with none
// handed, getToken fails as it does when the server can't be reached.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    private static String token;

    public static void setToken(String handedToken) {
        token = handedToken;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (token == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return token;
    }
}
