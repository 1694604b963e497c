// Stand-in for Google Play services' com.google.android.gms.common.api.Status (the Play services
// host is not on this machine). A status code of 0 or less is a success; a status that carries a
// resolution starts it for a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class Status {
    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
