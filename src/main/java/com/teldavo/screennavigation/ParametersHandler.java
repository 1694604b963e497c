package com.teldavo.screennavigation;

import android.content.Context;

import com.hiddenbrains.lib.utils.common.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Reads a control's data file: an asset holding a JSON array of objects, one row per object. */
public class ParametersHandler {
    private final Context context;

    ParametersHandler(Context context) {
        this.context = context;
    }

    /** Rows of the data file (each a map of its fields), or null when the file can't be read. */
    public ArrayList<Object> getDataFileData(String dataFile, String key) {
        try {
            JSONArray array = new JSONArray(CommonUtils.readAsset(context, dataFile));
            ArrayList<Object> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    row.put(name, object.get(name));
                }
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            return null;
        }
    }
}
