// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback (the Play
// services host is not on this machine).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
