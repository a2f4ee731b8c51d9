/*
 * Tests the cache's scoring rules and which ad info it keeps in preferences. setUp resets shared
 * app state and nulls the static instance field, so that getInstance builds a new cache for each
 * test; q.g is called with the test application before that. One test records values against
 * stored load stats and reads back the scores. The other stores ad info, empties the in-memory
 * map, and checks which entries can still be read.
 */
package ads.mediation.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.mediation.sdk.core.AdModels.AdInfo;
import ads.mediation.sdk.core.AdModels.AdItem;
import c.c.d.b.q;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private CacheManager cache;

    @Before
    public void setUp() {
        AppTestState.reset();
        // Without this, getInstance would return the object left by the previous test, with its
        // maps still filled.
        AppTestState.setStatic(CacheManager.class, "instance", null);
        q.g(RuntimeEnvironment.getApplication(), "app-1", "key-1");
        cache = CacheManager.getInstance();
    }

    private static AdItem item(String unitId) {
        return new AdItem(new AdInfo("p1", unitId, 1));
    }

    @Test
    public void recordValueAveragesWithBaseScoreAndPriorityOutranksAll() {
        cache.putStats("p1", "u1", new LoadStats(4.0, false));
        cache.putStats("p1", "u2", new LoadStats(4.0, true));

        cache.recordValue(item("u1"), 2.0);
        cache.recordValue(item("u1"), 6.0);
        // The expected 5.0 is (4.0 + 6.0) / 2. The base score 4.0 is averaged with the last
        // recorded value only, so the earlier 2.0 leaves no trace.
        assertEquals(5.0, cache.getStatFor(item("u1")), 0);
        assertEquals(6.0, cache.findStats("p1", "u1").lastValue, 0);

        cache.recordValue(item("u2"), 2.0);
        // u2's stats were built with the flag set to true, so its score is Integer.MAX_VALUE
        // whatever value is recorded. That ranks it above any averaged score.
        assertEquals(Integer.MAX_VALUE, cache.getStatFor(item("u2")), 0);

        cache.recordValue(item("u3"), 2.0);
        // Recording for a unit with no stats entry must not create one.
        assertNull(cache.findStats("p1", "u3"));
    }

    @Test
    public void firm66AdInfoSurvivesClearedMemoryThroughPreferencesOtherFirmsDoNot() {
        cache.putAdInfo("a66", new AdInfo("p1", "u66", 66));
        cache.putAdInfo("a1", new AdInfo("p1", "u1", 1));
        // Only the in-memory map is cleared, so the reads that follow show which firm's entries
        // were written through to preferences.
        cache.adInfoCache.clear();

        AdInfo back = cache.getAdInfo("a66", 66);
        assertEquals("p1", back.placementId);
        assertEquals("u66", back.unitId);
        assertEquals(66, back.networkFirmId);
        assertNull(cache.getAdInfo("a1", 1));

        // Removing the firm 66 entry must also delete its stored copy, or the read after the next
        // clear would find it again.
        cache.removeAdInfo("a66", 66);
        cache.adInfoCache.clear();
        assertNull(cache.getAdInfo("a66", 66));
    }
}
