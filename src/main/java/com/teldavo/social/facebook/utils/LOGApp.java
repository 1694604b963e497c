package com.teldavo.social.facebook.utils;

import android.util.Log;

/**
 * Logcat output of the Facebook module, written only while ENABLE_LOG is set (by the caller's
 * "log_enable" extra).
 */
public class LOGApp {
    public static boolean ENABLE_LOG = false;

    public static void i(String tag, String msg) {
        if (ENABLE_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
