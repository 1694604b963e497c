package com.teldavo.social.gplus.utils;

import android.util.Log;

/**
 * Logcat output of the Google+ module, written only while ENABLE_LOG is set (by the caller's
 * "log_enable" extra).
 */
public class LOGApp {
    public static boolean ENABLE_LOG = false;

    public static void e(String tag, String msg) {
        if (ENABLE_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
