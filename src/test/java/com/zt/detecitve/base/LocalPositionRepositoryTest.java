/*
 * Saves four position rows through LocalPositionRepository and, polling its asynchronous
 * callbacks, checks that the count reaches four, that one getAll hands back three rows, and that
 * clearing those three leaves one.
 */
package com.zt.detecitve.base;

import static org.junit.Assert.assertEquals;

import com.zt.detecitve.base.db.AppDatabase;
import com.zt.detecitve.base.db.repository.LocalPositionRepository;
import com.zt.detecitve.base.db.tables.LocalPositionTable;
import com.zt.detective.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalPositionRepositoryTest {

    @Test
    public void savesReadsThreeAtATimeCountsAndClears() throws Exception {
        AppDatabase.initDatabase(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 4; i++) {
            LocalPositionTable row = new LocalPositionTable();
            row.lat = "30." + i;
            row.lng = "120." + i;
            row.created_at = String.valueOf(1000 + i);
            LocalPositionRepository.saveLocal(row);
        }
        final long[] count = {-1};
        // getCount is asked again on each poll because its answer comes later through the
        // callback; -1 marks that no answer has come yet.
        TestUtil.until(() -> {
            LocalPositionRepository.getCount(c -> count[0] = c);
            return count[0] == 4;
        });

        final List<LocalPositionTable> read = new ArrayList<>();
        LocalPositionRepository.getAll(read::addAll);
        TestUtil.until(() -> !read.isEmpty());
        assertEquals(3, read.size());

        // Only the three rows that were read are removed, so one of the four remains.
        LocalPositionRepository.clear(read);
        count[0] = -1;
        TestUtil.until(() -> {
            LocalPositionRepository.getCount(c -> count[0] = c);
            return count[0] == 1;
        });
    }
}
