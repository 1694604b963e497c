// Stand-in for Amplitude's analytics client (an analytics service): each event goes to logcat,
// nothing else.
package com.amplitude.api;

import android.util.Log;

import org.json.JSONObject;

public final class Amplitude {

    private static final String TAG = "Amplitude";
    private static Amplitude instance;

    private Amplitude() {
    }

    public static synchronized Amplitude getInstance() {
        if (instance == null) {
            instance = new Amplitude();
        }
        return instance;
    }

    public void logEvent(String eventType) {
        Log.i(TAG, eventType);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        Log.i(TAG, eventType + " " + eventProperties);
    }
}
