package com.teldavo.utils;

import android.content.Context;

/** The framework's own preferences (e.g. APP_LANGUAGE_NEW, the app language kept between launches). */
public class SharedPrefrenceUtil {
    static final String PREF_FILE = "cit_preferences";

    public static String getPrefrence(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setPrefrence(Context context, String key, String value) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
