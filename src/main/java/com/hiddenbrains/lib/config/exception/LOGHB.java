package com.hiddenbrains.lib.config.exception;

import android.util.Log;

/** Framework log, written only while ENABLE_LOG is on. */
public class LOGHB {
    public static boolean ENABLE_LOG = false;

    public static void e(String tag, String message) {
        if (ENABLE_LOG) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
