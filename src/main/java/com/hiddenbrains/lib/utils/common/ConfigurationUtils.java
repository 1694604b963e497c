/*
 * Loads a JSON object from an asset into a map, each top-level key given the prefix and mapped to
 * its raw JSON value.
 */
package com.hiddenbrains.lib.utils.common;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads a JSON configuration asset: an object whose keys are control ids and values their events. */
public class ConfigurationUtils {
    private final Map<String, Object> mapAllControlData = new LinkedHashMap<>();

    public ConfigurationUtils(Context context, String assetPath, String prefix) {
        try {
            JSONObject json = new JSONObject(CommonUtils.readAsset(context, assetPath));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mapAllControlData.put(prefix + key, json.get(key));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The live map, not a copy, so callers' changes are seen by later calls.
     */
    public Map<String, Object> getMapAllControldata() {
        return mapAllControlData;
    }
}
