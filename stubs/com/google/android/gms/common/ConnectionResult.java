// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (the Play services
// host is not on this machine). Called members only: SUCCESS and getErrorMessage().
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    public String getErrorMessage() {
        return null;
    }
}
