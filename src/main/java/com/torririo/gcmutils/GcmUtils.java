/*
 * Holds the intent actions, extra keys and preference key shared by the GCM service and its
 * callers, plus a logging helper that writes at info level only when its flag is set.
 */
package com.torririo.gcmutils;

import android.util.Log;

public class GcmUtils {

    public static final String ACTION_REGISTER_DEVICE = "com.torririo.gcmutils.registrationId";
    /**
     * These are suffixes, not full actions: the service prepends the app's package name to them.
     */
    public static final String ACTION_BROADCAST_GCM_REGISTRATION_ID = ".cit.registrationId";
    public static final String ACTION_BROADCAST_GCM_PUSH_MESSAGE_EXTRA = ".cit.push";
    public static final String GCM_MESSAGE_BUNDLE = "gcm_message_bundle";
    public static final String PREF_GCM_REG_ID = "DEVICE_TOKEN";
    public static final String IS_LOG_ENABLE = "is_log_enable";
    public static final String GCM_SENDER_ID = "senderId";
    public static final String RESPONSE = "response";

    public static void printLog(boolean isLogEnable, String printHeader, String printValue) {
        if (isLogEnable) {
            Log.i(printHeader, printValue);
        }
    }

    public @interface GcmEventsKey {
    }
}
