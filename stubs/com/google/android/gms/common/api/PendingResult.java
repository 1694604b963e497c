// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (the Play
// services host is not on this machine): holds the result that the stand-in API made and hands it
// to the callback on the main thread, as the real one answers later.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
