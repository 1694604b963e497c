/*
 * Holds the constants that LocationHelperService, its callers and its receivers share as intent
 * extra keys, preference keys, request types and failure messages. It also holds the static
 * last_saved_location, which the service updates and reads when broadcasting. saveBundle flattens
 * a Bundle into default shared preferences under a key prefix, and loadPreferencesBundle reads
 * keys with that prefix back into a new Bundle; RestartBroadCast uses this pair to rebuild the
 * service's start extras. printLog writes to the info log only when the passed flag is true.
 */
package com.torririo.locationutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LocationUtils {

    /**
     * Static and shared across the process: the service sets it just before each success broadcast
     * and reads it for that broadcast's JSON and for displacement checks; it is null until the
     * first fix is published.
     */
    public static Location last_saved_location;

    /**
     * -1 marks a value that was not given: the service uses these as intent defaults, and a
     * displacement of -1 turns off displacement filtering.
     */
    public static final long FASTEST_INTERVAL = -1;
    public static final long INTERVAL = -1;
    public static final long DISPLACEMENT_UPDATE = -1;
    public static final String LOCATION_TYPE = "userLocationType";
    /**
     * Default type when the intent has no type extra; since it is not LOCATION_TYPE_SINGLE, the
     * service still requests continuous updates for it.
     */
    public static final int locationTypeNonConstant = -1;
    public static final int LOCATION_TYPE_SINGLE = 1;
    public static final int LOCATION_TYPE_CONTINUOUS_FOREGROUND = 2;
    /**
     * Only this type survives task removal, and it is the only one RestartBroadCast restarts.
     */
    public static final int LOCATION_TYPE_CONTINUOUS_BACKGROUND = 3;

    public static final String LOCATION_RESPONSE_TYPE = "locationResponseType";
    public static final String LOCATION_TYPE_LAST_SAVED = "Location last saved";

    public static final String IS_FORCE_GPS = "forceGps";
    public static final String LOCATION_INTERVAL = "interval";
    public static final String LOCATION_FASTEST_INTERVAL = "fastestInterval";
    /**
     * Appended to the app's package name to form the broadcast action; a package "a.b" gives
     * "a.b.cit.locationupdate".
     */
    public static final String LOCATION_REQUEST_BROADCAST_ACTION = ".cit.locationupdate";
    public static final String LOCATION_REQUEST_CODE = "cit_requestId_control_id";
    public static final String LOCATION_LOG_ENABLE = "log_enable";
    public static final String LOCATION_MIN_DISPLACEMENT_UPDATE = "displacement_update";
    public static final String LOCATION_IS_STOP_SERVICE = "isServiceStop";
    public static final String IS_LOCATION_CONTINOUS_ON_FOREGROUND = "isLocationContinousFOREGROUND";
    public static final String IS_LOCATION_CONTINOUS_ON_BACKGROUND = "isLocationContinousBackground";

    /**
     * Passed as the response key of the JSON built by the service's getResponse.
     */
    public static final int RESPONSE_SUCCESS_CODE = 200;
    public static final int RESPONSE_FAILURE_CODE = 400;

    public static final String LOCATION_FAIL_API_CLIENT_NOT_CONNECTED = "Google api client is unable to connect";
    public static final String LOCATION_FAIL_NO_PLAYSERVICE = "Google Play service not avaible";
    public static final String LOCATION_FAIL_NO_PROVIDER = "Location provider not avaible";
    public static final String LOCATION_FAIL_NO_GPS="GPS not avaible";
    public static final String CURRENT_LOCATION_LATITUDE = "current_location_latitude";
    public static final String CURRENT_LOCATION_LONGITUDE = "current_location_longitude";
    public static final String LOCATION_LAST_SAVED_LATITUDE = "last_saved_location_latitude";
    public static final String LOCATION_LAST_SAVED_LONGITUDE = "last_saved_location_longitude";
    public static final String RESPONSE = "response";

    public static final String DIALOG_TYPE_PROVIDER = "provider_dialog";
    public static final String DIALOG_TYPE_PLAY_SERVICE = "play_service_dialog";
    /**
     * These two values equal the extra keys under which the service puts them when opening
     * LocationDialogActivity.
     */
    public static final String DIALOG_TYPE_LOCATION_PROViDER="LocationProvider";
    public static final String DIALOG_TYPE_PLAYSERVICE="PlayService";

    /**
     * Prefix for the saved start extras; RestartBroadCast passes the same literal "SavedBundle".
     */
    public static final String PREF_SAVE_BUNDLE_KEY="SavedBundle";


    /**
     * Joins prefix and key, so "SavedBundle" plus the extra "interval" is stored as
     * "SavedBundle_interval".
     */
    private static String SAVED_PREFS_BUNDLE_KEY_SEPARATOR="_";

    public static void printLog(Boolean isLogEnable, String Tag, String msg) {
        if (isLogEnable)
            Log.i(Tag, msg);
    }

    public static void saveBundle(Context context, String key, Bundle bundle) {
        // Writes each entry under key + "_" + entry key. Only int, long, boolean and CharSequence
        // values are stored; a nested Bundle recurses with the longer prefix, so nested "opts"
        // holding "a" becomes "SavedBundle_opts_a". Values of other types are skipped, a null
        // value removes any earlier entry with that name, and entries from an earlier save that
        // are absent now are left in place.
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();

        Set<String> keys = bundle.keySet();
        Iterator<String> iterator = keys.iterator();
        String fullKeyName;

        key = key + SAVED_PREFS_BUNDLE_KEY_SEPARATOR;

        while(iterator.hasNext()) {
            String currentKey = iterator.next();
            Object value = bundle.get(currentKey);

            if(value == null) {
                preferences.remove(key + currentKey);
                continue;
            }

            fullKeyName = key + currentKey;

            if(value instanceof Integer) {
                preferences.putInt(fullKeyName, (Integer) value);
            } else if(value instanceof Long) {
                preferences.putLong(fullKeyName, (Long) value);
            } else if(value instanceof Boolean) {
                preferences.putBoolean(fullKeyName, (Boolean) value);
            } else if(value instanceof CharSequence) {
                preferences.putString(fullKeyName, ((CharSequence) value).toString());
            } else if(value instanceof Bundle) {
                // The recursive call opens and commits its own editor, so nested values are
                // written before this method's commit.
                saveBundle(context, fullKeyName, (Bundle) value);
            }
        }

        // commit() writes synchronously before returning.
        preferences.commit();
    }

    /**
     * Reads back the saved keys, those with "_" too; a nested bundle's keys come back flat, as
     * "nested_key". The result is never null, and it is
     * empty when nothing is saved.
     */
    public static Bundle loadPreferencesBundle(Context context, String bundleKey) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Bundle bundle = new Bundle();
        Map<String, ?> map = preferences.getAll();
        Iterator<String> iter = map.keySet().iterator();
        String key, currentKey;

        bundleKey = bundleKey + SAVED_PREFS_BUNDLE_KEY_SEPARATOR;

        Set<String> nestedKeys = new HashSet<>();

        while(iter.hasNext()) {
            currentKey = iter.next();

            if(currentKey.startsWith(bundleKey)) {
                // replaceFirst treats the prefix as a regular expression; "SavedBundle_" has no
                // special characters, so the prefix is removed literally. Only the prefix is cut,
                // so "SavedBundle_log_enable" comes back as "log_enable".
                key = currentKey.replaceFirst(bundleKey, "");

                Object value = map.get(currentKey);

                if(value == null)
                    continue;

                // The types match those of saveBundle, so float or string-set preferences under
                // the prefix are skipped.
                if(value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if(value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if(value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if(value instanceof CharSequence) {
                    bundle.putString(key, ((CharSequence) value).toString());
                }
            }
        }

        return bundle;
    }

    /**
     * This annotation use for all constant value for Location interval
     */
    public @interface LocationInterval {
    }

    /**
     * This annotation use for all constant value for Braodcast Action Name
     */
    public @interface LocationBroadcastAction {
    }

    /**
     * This annotation use for all constant value for Location request type which use for set location
     */
    public @interface LocationRequestType {
    }
}
