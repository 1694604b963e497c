package com.teldavo.screennavigation;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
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
        try (InputStream in = context.getAssets().open(dataFile)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            JSONArray array = new JSONArray(new String(bytes, 0, Math.max(read, 0), "UTF-8"));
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
