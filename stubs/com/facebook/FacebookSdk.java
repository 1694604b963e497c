// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (a sign-in and social service that this
// machine cannot reach). Initialising only marks the SDK ready; the settings are logged to logcat.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static void fullyInitialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        Log.i(TAG, "autoInit " + enabled);
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        Log.i(TAG, "autoLogAppEvents " + enabled);
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        Log.i(TAG, "advertiserIDCollection " + enabled);
    }

    public static void setDataProcessingOptions(String[] options) {
        Log.i(TAG, "dataProcessingOptions " + Arrays.toString(options));
    }
}
