/*
 * Opens the Room database that holds one table, localPositionTable, and hands out its DAO.
 * createOpenHelper gives Room a delegate that creates, drops and validates the table at schema
 * version 1, and createInvalidationTracker names the same table as the one to watch.
 * clearAllTables empties the table off the main thread. COLUMNS must match the CREATE TABLE
 * statement, because validation compares the live table against it.
 */
package com.zt.detecitve.base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zt.detecitve.base.db.dao.LocalPositionInfoDao;
import com.zt.detecitve.base.db.dao.LocalPositionInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written by hand in the shape room-compiler 2.3.0 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every name here must appear in the CREATE TABLE statement with type TEXT; order doesn't
  // matter, because the columns go into a map.
  private static final String[] COLUMNS = {"created_at", "lng", "lat", "speed", "bearing", "loctime", "address_name", "address"};

  // volatile, so the unlocked first check in getLocalPositionInfoDao sees a fully built DAO.
  private volatile LocalPositionInfoDao _localPositionInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the first hash after the delegate must equal the one
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localPositionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` TEXT, `lng` TEXT, `lat` TEXT, `speed` TEXT, `bearing` TEXT, `loctime` TEXT, `address_name` TEXT, `address` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash and the first hash passed to RoomOpenHelper must change together; if
        // they differ, the next open of an existing file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c3d0a6f6f4b0e8e0c2f1f4f2a7b61')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `localPositionTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database on the base class, then starts the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9: id plus the eight COLUMNS.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(9);
        // id is the only non-null column and the primary key, at position 1.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String column : COLUMNS) {
          _columns.put(column, new TableInfo.Column(column, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo("localPositionTable", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "localPositionTable");
        // Example: a file whose table lacks address has 8 columns against the 9 expected, so the
        // result is invalid and the message prints both shapes.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "localPositionTable(LocalPositionTable).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1c3d0a6f6f4b0e8e0c2f1f4f2a7b61", "a3e0f5c1b7d94e2a8c6b0d1e2f3a4b5c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only localPositionTable is tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "localPositionTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `localPositionTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not the delete succeeded; the WAL checkpoint
      // flushes the log before VACUUM shrinks the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalPositionInfoDao getLocalPositionInfoDao() {
    // Double-checked locking: the lock is taken only until the first DAO exists, and every caller
    // gets that same instance.
    if (_localPositionInfoDao != null) {
      return _localPositionInfoDao;
    }
    synchronized (this) {
      if (_localPositionInfoDao == null) {
        _localPositionInfoDao = new LocalPositionInfoDao_Impl(this);
      }
      return _localPositionInfoDao;
    }
  }
}
