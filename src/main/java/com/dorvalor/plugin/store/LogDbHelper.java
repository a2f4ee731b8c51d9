/*
 * Opens the plugin's SQLite log database at version 1. On first open it creates the tables of both
 * log stores, LogStore's before LogAllStore's.
 */
package com.dorvalor.plugin.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The plugin's log database: tables of LogStore ("il") and LogAllStore ("il_all"). */
public class LogDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "plugin_log.db";
    private static final int DB_VERSION = 1;

    public LogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LogStore.Columns.CREATE_TABLE_SQL);
        db.execSQL(LogAllStore.Columns.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops nothing; it just runs both create statements again on the existing
        // database.
        onCreate(db);
    }
}
