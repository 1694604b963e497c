package com.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hiddenbrains.lib.utils.common.CommonUtils;

import java.io.IOException;

/**
 * The app's local SQLite database. A new database gets its tables and seed rows from the SQL in
 * assets/db/schema.sql.
 */
public class MyDbHelper extends SQLiteOpenHelper {

    private final Context context;

    public MyDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements end with ";" at the end of a line; lines starting with "--" are comments.
        StringBuilder statement = new StringBuilder();
        for (String line : readSchema().split("\n")) {
            if (line.trim().startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String readSchema() {
        try {
            return CommonUtils.readAsset(context, "db/schema.sql");
        } catch (IOException e) {
            throw new IllegalStateException("assets/db/schema.sql missing", e);
        }
    }
}
