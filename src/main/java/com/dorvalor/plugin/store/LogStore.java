package com.dorvalor.plugin.store;

import android.content.ContentValues;
import android.database.Cursor;

import lib.tramini.sdk.internal.model.LogRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store over the "il" table, holding a value and a time for each id.
 */
public class LogStore extends LogBaseStore<LogRecord> {
    private static final String TAG = "b$f";
    private static LogStore instance;

    public LogStore(LogDbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Created lazily, so any helper passed after the first call is ignored. Not synchronized, so
     * first calls from two threads may each build an instance.
     */
    public static LogStore getInstance(LogDbHelper dbHelper) {
        if (instance == null) {
            instance = new LogStore(dbHelper);
        }
        return instance;
    }

    @Override
    public final boolean exists(String id) {
        Cursor cursor = getReadableDb().query(Columns.TABLE_NAME, new String[]{Columns.COLUMN_ID}, "id = ? ", new String[]{id}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    @Override
    public synchronized long save(LogRecord record) {
        if (getWritableDb() != null && record != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(Columns.COLUMN_ID, record.key);
                contentValues.put(Columns.COLUMN_VALUE, record.value);
                contentValues.put(Columns.COLUMN_TIME, Long.valueOf(record.time));
                // The check and the write happen under this method's lock, so two saves of one key
                // through this instance cannot both insert.
                if (exists(record.key)) {
                    // Update returns a row count while insert returns a row id, so only -1 means
                    // failure.
                    return getWritableDb().update(Columns.TABLE_NAME, contentValues, "id = ? ", new String[]{record.key});
                }
                return getWritableDb().insert(Columns.TABLE_NAME, null, contentValues);
            } catch (Exception unused) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public final synchronized long remove(LogRecord record) {
        if (getWritableDb() != null && record != null) {
            // Deletes every row with this id and returns the count deleted.
            return getWritableDb().delete(Columns.TABLE_NAME, "id= ?", new String[]{record.key});
        }
        return -1;
    }

    public final synchronized Map<String, LogRecord> queryMap() {
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(Columns.TABLE_NAME, null, null, null, null, null, null);
            // An empty table or any error gives null, never an empty map.
            if (cursor != null && cursor.getCount() > 0) {
                Map<String, LogRecord> map = new HashMap<>();
                while (cursor.moveToNext()) {
                    LogRecord record = new LogRecord();
                    record.key = cursor.getString(cursor.getColumnIndex(Columns.COLUMN_ID));
                    record.value = cursor.getString(cursor.getColumnIndex(Columns.COLUMN_VALUE));
                    record.time = cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_TIME));
                    // If ids repeat, a later row replaces an earlier one in the map.
                    map.put(record.key, record);
                }
                if (cursor != null) {
                    cursor.close();
                }
                return map;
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

    public static final class Columns {

        public static final String TABLE_NAME = "il";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COLUMN_ID + " TEXT ," + COLUMN_VALUE + " TEXT ," + COLUMN_TIME + " INTEGER)";
    }
}
