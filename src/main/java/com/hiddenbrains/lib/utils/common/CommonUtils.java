package com.hiddenbrains.lib.utils.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small helpers of the framework around settings and bundled files. */
public class CommonUtils {

    /** "true" or "1" is on; anything else, such as an unfilled "#SETTING#", is off. */
    public static boolean getBooleanValue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * Name of the database bundled in assets, "": the assets hold none (MyDbHelper builds the
     * database from assets/db/schema.sql).
     */
    public static String isDbFileExists(Context context, String dbName) {
        return "";
    }

    /** Path of a copy of the bundled file resPath, "": no screen of this app picks bundled files. */
    public static String copyResToSD(Context context, String cacheDir, String resPath) {
        return "";
    }

    /** The text (UTF-8) of the asset path. */
    public static String readAsset(Context context, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(path)) {
            copy(in, out);
        }
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
