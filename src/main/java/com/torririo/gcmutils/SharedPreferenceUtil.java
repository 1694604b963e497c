package com.torririo.gcmutils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the GCM values (the device token) in the app's default preferences.
 */
public class SharedPreferenceUtil {

    public static void setPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
