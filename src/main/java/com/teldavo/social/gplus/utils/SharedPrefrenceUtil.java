package com.teldavo.social.gplus.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags of the Google+ module, kept in the app's default SharedPreferences.
 */
public class SharedPrefrenceUtil {
    public static void setPrefrence(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
