package com.teldavo.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's local SQLite database. The helper handed to setSqliteDatabase becomes the
 * database that LocalWS reads and writes (see getDatabase).
 */
public class DBManager {

    private static SQLiteOpenHelper database;

    /**
     * @param context the activity or application
     * @param flag    passed as false by every caller; not used
     */
    public DBManager(Context context, boolean flag) {
    }

    /**
     * Makes the helper the app's database.
     */
    public void setSqliteDatabase(SQLiteOpenHelper helper) {
        database = helper;
    }

    /**
     * The database set last through setSqliteDatabase, null before that.
     */
    public static SQLiteOpenHelper getDatabase() {
        return database;
    }

    /**
     * For a database bundled in assets, which this app has none of (CommonUtils.isDbFileExists).
     */
    public void createOrUpdateDb(String dbName) {
    }

    /**
     * Would replace the database with a copy bundled in assets; there is none, so the database
     * stays as it is, with its saved rows.
     */
    public void forceCopyDbFromAssets() {
    }
}
