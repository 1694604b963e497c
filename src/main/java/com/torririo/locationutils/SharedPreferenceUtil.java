package com.torririo.locationutils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the latest location values in the app's default preferences.
 */
public class SharedPreferenceUtil {

    public static void setPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
