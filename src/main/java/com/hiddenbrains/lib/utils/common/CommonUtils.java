package com.hiddenbrains.lib.utils.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
     * Name of the database bundled in assets: dbName when assets hold it, else the first "*.sqlite"
     * file of the assets root; "" when there is none.
     */
    public static String isDbFileExists(Context context, String dbName) {
        try {
            for (String name : context.getAssets().list("")) {
                if (dbName == null || dbName.isEmpty() ? name.endsWith(".sqlite") : name.equals(dbName)) {
                    return name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Copies the asset resPath into cacheDir and returns the copy's path, "" when it fails. */
    public static String copyResToSD(Context context, String cacheDir, String resPath) {
        File out = new File(cacheDir, new File(resPath).getName());
        try (InputStream in = context.getAssets().open(resPath); OutputStream os = new FileOutputStream(out)) {
            copy(in, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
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
