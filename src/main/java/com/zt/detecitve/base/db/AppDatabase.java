/*
 * Room database over a single position table, kept as one process-wide instance. initDatabase
 * builds it and getDatabase hands it out, and the position DAO comes from that instance.
 */
package com.zt.detecitve.base.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zt.detecitve.base.db.dao.LocalPositionInfoDao;
import com.zt.detecitve.base.db.tables.LocalPositionTable;

@Database(entities = {LocalPositionTable.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase sInstances;

    // Uses the application context so no Activity is held. Once built, later calls keep the first
    // instance. Main-thread queries are allowed, so the DAO's synchronous reads do not throw when
    // called on the UI thread.
    public static void initDatabase(Context context) {
        if (sInstances == null) {
            sInstances = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "detective.db")
                    .allowMainThreadQueries()
                    .addMigrations()
                    .build();
        }
    }

    // Returns null until initDatabase has run. LocalPositionRepository reads this in its static
    // initializer, so initDatabase must come first.
    public static AppDatabase getDatabase() {
        return sInstances;
    }

    public abstract LocalPositionInfoDao getLocalPositionInfoDao();
}
