package com.dorvalor.plugin.store;

import android.content.ContentValues;
import android.database.Cursor;

import lib.tramini.sdk.internal.model.LogRecord;

import java.util.HashSet;
import java.util.Set;

/**
 * Single store over the "il_all" table, with the same columns as LogStore.
 */
public class LogAllStore extends LogStore {
    private static final String TAG = "b$d";
    private static LogAllStore instance;

    private LogAllStore(LogDbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Created lazily, so any helper passed after the first call is ignored. Not synchronized, so
     * first calls from two threads may each build an instance.
     */
    public static LogAllStore getAllInstance(LogDbHelper dbHelper) {
        if (instance == null) {
            instance = new LogAllStore(dbHelper);
        }
        return instance;
    }

    @Override
    public final synchronized long save(LogRecord record) {
        if (getWritableDb() != null && record != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(LogStore.Columns.COLUMN_ID, record.key);
                contentValues.put(LogStore.Columns.COLUMN_VALUE, record.value);
                contentValues.put(LogStore.Columns.COLUMN_TIME, Long.valueOf(record.time));
                // Tries an update first and inserts only when no row matched, so an existing id
                // costs one statement.
                int updated = getWritableDb().update(Columns.TABLE_NAME, contentValues, "id = ? ", new String[]{record.key});
                if (updated > 0) {
                    // This returns the matched row count, not a row id, so callers can only rely
                    // on -1 meaning failure.
                    return updated;
                }
                return getWritableDb().insert(Columns.TABLE_NAME, null, contentValues);
            } catch (Exception unused) {
                return -1;
            }
        }
        return -1;
    }

    public final synchronized Set<LogRecord> queryAll() {
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(Columns.TABLE_NAME, null, null, null, null, null, null);
            // An empty table or any error gives null, never an empty set.
            if (cursor != null && cursor.getCount() > 0) {
                Set<LogRecord> hashSet = new HashSet<>();
                while (cursor.moveToNext()) {
                    LogRecord record = new LogRecord();
                    record.key = cursor.getString(cursor.getColumnIndex(LogStore.Columns.COLUMN_ID));
                    record.value = cursor.getString(cursor.getColumnIndex(LogStore.Columns.COLUMN_VALUE));
                    record.time = cursor.getLong(cursor.getColumnIndex(LogStore.Columns.COLUMN_TIME));
                    hashSet.add(record);
                }
                if (cursor != null) {
                    cursor.close();
                }
                return hashSet;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    public final synchronized long deleteAll() {
        if (getWritableDb() == null) {
            return -1;
        }
        // Returns the number of deleted rows, or -1 only when there is no writable database.
        return getWritableDb().delete(Columns.TABLE_NAME, null, null);
    }

    public static final class Columns {

        public static final String TABLE_NAME = "il_all";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COLUMN_ID + " TEXT ," + COLUMN_VALUE + " TEXT ," + COLUMN_TIME + " INTEGER)";
    }
}
