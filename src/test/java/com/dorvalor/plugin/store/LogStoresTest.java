/*
 * Exercises two log stores built on one database helper. LogStore keeps one row per record key,
 * and LogAllStore applies the same insert-or-update rule in a table of its own. An empty query
 * returns null, not an empty collection.
 */
package com.dorvalor.plugin.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import lib.tramini.sdk.internal.model.LogRecord;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class LogStoresTest {
    private LogDbHelper helper;

    @Before
    public void setUp() {
        AppTestState.reset();
        // Clearing the static instance fields makes the getInstance calls below build new stores
        // on this test's fresh helper.
        AppTestState.setStatic(LogStore.class, "instance", null);
        AppTestState.setStatic(LogAllStore.class, "instance", null);
        helper = new LogDbHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a bare record; both stores treat its key as the row identity, as the repeated key a
     * below shows.
     */
    private static LogRecord record(String key, String value, long time) {
        LogRecord r = new LogRecord();
        r.key = key;
        r.value = value;
        r.time = time;
        return r;
    }

    @Test
    public void logStore_insertsOrUpdatesById_removesAndQueries() {
        LogStore store = LogStore.getInstance(helper);
        assertNull(store.queryMap());
        store.save(record("a", "v1", 1));
        store.save(record("b", "w", 2));
        // Saving key a again at time 3 replaces the earlier row instead of adding one, so the map
        // below holds 2 entries, not 3.
        store.save(record("a", "v2", 3));

        Map<String, LogRecord> map = store.queryMap();
        assertEquals(2, map.size());
        assertEquals("v2", map.get("a").value);
        assertEquals(3, map.get("a").time);

        // Removal matches on the key alone: a null value and time 0 still delete the row, and the
        // return value is the number of rows removed, here 1.
        assertEquals(1, store.remove(record("a", null, 0)));
        assertFalse(store.exists("a"));
        assertTrue(store.exists("b"));
    }

    @Test
    public void logAllStore_insertsOrUpdatesById_inItsOwnTable_andClears() {
        LogAllStore all = LogAllStore.getAllInstance(helper);
        all.save(record("a", "v1", 1));
        all.save(record("a", "v2", 2));
        all.save(record("b", "w", 3));

        Set<LogRecord> records = all.queryAll();
        assertEquals(2, records.size());
        for (LogRecord r : records) {
            assertEquals(r.key.equals("a") ? "v2" : "w", r.value);
        }
        // LogAllStore's rows never show up in LogStore's query, so the two stores keep separate
        // tables.
        assertNull(LogStore.getInstance(helper).queryMap());

        // deleteAll reports the 2 rows it dropped, and afterwards queryAll gives null rather than
        // an empty set.
        assertEquals(2, all.deleteAll());
        assertNull(all.queryAll());
    }
}
