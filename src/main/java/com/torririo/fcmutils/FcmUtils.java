/*
 * Shared extra keys, action strings and a switchable logger used by the FCM services.
 */
package com.torririo.fcmutils;

import android.support.annotation.StringDef;
import android.util.Log;

public class FcmUtils {
    public static final String PREF_FCM_REG_ID = "DEVICE_TOKEN";
    public static final String FCM_SENDER_ID = "senderId";
    public static final String IS_LOG_ENABLE = "is_log_enable";

    public static final String ACTION_REGISTER_DEVICE = "com.torririo.fcmutils.registrationId";
    /**
     * The two broadcast constants are suffixes appended to the app's package name to form the full
     * action, e.g. com.example.app.cit.registrationId.
     */
    public static final String ACTION_BROADCAST_FCM_PUSH_MESSAGE_EXTRA = ".cit.push";
    public static final String ACTION_BROADCAST_FCM_REGISTRATION_ID = ".cit.registrationId";

    public static final String FCM_MESSAGE_BUNDLE = "gcm_message_bundle";
    public static final String RESPONSE = "response";

    /**
     * Logs at info level only when the flag is true; callers pass their own flag, such as the one
     * read from the IS_LOG_ENABLE extra.
     */
    public static void printLog(boolean isLogEnable, String printHeader, String printValue) {
        if (isLogEnable)
            Log.i(printHeader, printValue);
    }

    @StringDef({
            PREF_FCM_REG_ID, FCM_SENDER_ID, IS_LOG_ENABLE, ACTION_REGISTER_DEVICE, ACTION_BROADCAST_FCM_PUSH_MESSAGE_EXTRA,
            ACTION_BROADCAST_FCM_REGISTRATION_ID, RESPONSE, FCM_MESSAGE_BUNDLE
    })
    public @interface GcmEventsKey {
    }

}
