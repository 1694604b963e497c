package com.teldavo.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hiddenbrains.lib.utils.common.CommonUtils;

import java.io.File;

/**
 * Holds the app's local SQLite database. The helper handed to setSqliteDatabase becomes the
 * database that LocalWS reads and writes (see getDatabase).
 */
public class DBManager {

    private static SQLiteOpenHelper database;

    private final Context context;

    /**
     * @param context the activity or application
     * @param flag    passed as false by every caller; not used
     */
    public DBManager(Context context, boolean flag) {
        this.context = context.getApplicationContext();
    }

    /**
     * Makes the helper the app's database.
     */
    public void setSqliteDatabase(SQLiteOpenHelper helper) {
        database = helper;
    }

    /**
     * The database set last through setSqliteDatabase or createOrUpdateDb, null before that.
     */
    public static SQLiteOpenHelper getDatabase() {
        return database;
    }

    /**
     * Uses the database bundled in assets under dbName, copying it into place when the app has no
     * copy of it yet.
     */
    public void createOrUpdateDb(String dbName) {
        if (!context.getDatabasePath(dbName).exists()) {
            copyFromAssets(dbName);
        }
        setSqliteDatabase(new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    /**
     * Replaces the database with the copy bundled in assets under the same name. Where assets hold
     * no such file the database stays as it is, with its saved rows.
     */
    public void forceCopyDbFromAssets() {
        if (database == null || CommonUtils.isDbFileExists(context, database.getDatabaseName()).isEmpty()) {
            return;
        }
        database.close();
        copyFromAssets(database.getDatabaseName());
    }

    private void copyFromAssets(String name) {
        File target = context.getDatabasePath(name);
        target.getParentFile().mkdirs();
        // with no bundled copy nothing is copied: the helper creates the database itself
        CommonUtils.copyResToSD(context, target.getParent(), name);
    }
}
