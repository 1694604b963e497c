package com.torririo.fcmutils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the FCM values (the device token) in the app's default preferences.
 */
public class FcmDB {

    public static void setPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
