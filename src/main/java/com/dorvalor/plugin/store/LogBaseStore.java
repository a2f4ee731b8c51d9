package com.dorvalor.plugin.store;

import android.database.sqlite.SQLiteDatabase;

/** Base of the plugin's log stores: the database of a LogDbHelper and the per-record operations. */
public abstract class LogBaseStore<T> {
    /**
     * Supplied by the caller; this class never closes it.
     */
    private final LogDbHelper dbHelper;

    public LogBaseStore(LogDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** The writable database, or null when it cannot be opened. */
    protected SQLiteDatabase getWritableDb() {
        // Any open failure returns null, so callers must check for null.
        try {
            return dbHelper.getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    /** The readable database, or null when it cannot be opened. */
    protected SQLiteDatabase getReadableDb() {
        try {
            return dbHelper.getReadableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public abstract boolean exists(String key);

    public abstract long save(T record);

    public abstract long remove(T record);
}
