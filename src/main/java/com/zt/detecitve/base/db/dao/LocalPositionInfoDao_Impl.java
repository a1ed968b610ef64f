/*
 * Implements the position DAO against a RoomDatabase. It uses one prepared insert adapter and one
 * delete adapter, both built in the constructor, plus a query per read. Writes run inside a
 * transaction that commits only when setTransactionSuccessful is reached. Reads map each cursor
 * row to a new LocalPositionTable, column by column. Every cursor is closed, and every pooled
 * statement except the count's is released in a finally block.
 */
package com.zt.detecitve.base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zt.detecitve.base.db.tables.LocalPositionTable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPositionInfoDao_Impl implements LocalPositionInfoDao {
  // Shared by both adapters and all queries; it supplies transactions and cursors.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalPositionTable> __insertionAdapterOfLocalPositionTable;

  private final EntityDeletionOrUpdateAdapter<LocalPositionTable> __deletionAdapterOfLocalPositionTable;

  public LocalPositionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and reused for every insert. bind fills the nine parameters in the same order
    // as the column list.
    this.__insertionAdapterOfLocalPositionTable = new EntityInsertionAdapter<LocalPositionTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when id is 0, so an object that was never saved is not stored
        // under id 0. Any other id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `localPositionTable` (`id`,`created_at`,`lng`,`lat`,`speed`,`bearing`,`loctime`,`address_name`,`address`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPositionTable value) {
        // Parameter 1 is the id as a long. Parameters 2 to 9 are strings, each bound as SQL NULL
        // when its field is null; for example, a null lat makes parameter 4 NULL.
        stmt.bindLong(1, value.id);
        if (value.created_at == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.created_at);
        }
        if (value.lng == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lng);
        }
        if (value.lat == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lat);
        }
        if (value.speed == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.speed);
        }
        if (value.bearing == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bearing);
        }
        if (value.loctime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.loctime);
        }
        if (value.address_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address_name);
        }
        if (value.address == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address);
        }
      }
    };
    // Matches rows only by id, so an object whose other fields differ from the stored row still
    // deletes it.
    this.__deletionAdapterOfLocalPositionTable = new EntityDeletionOrUpdateAdapter<LocalPositionTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `localPositionTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPositionTable value) {
        // Only the id is bound; unsaved objects with id 0 match no row unless a row with id 0
        // exists.
        stmt.bindLong(1, value.id);
      }
    };
  }

  // Nothing touches the database until the Single is subscribed.
  @Override
  public Single<Long> insert(final LocalPositionTable localPotistionInfo) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, endTransaction rolls
        // back, and the exception reaches the subscriber's onError.
        try {
          long _result = __insertionAdapterOfLocalPositionTable.insertAndReturnId(localPotistionInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteLocalPositionInfos(LocalPositionTable... localPotistionInfos) {
    // Runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every element with the same statement inside one transaction, so either all
      // deletes commit or none do. An empty array deletes nothing, and the affected-row count is
      // discarded.
      __deletionAdapterOfLocalPositionTable.handleMultiple(localPotistionInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalPositionTable> getAllLocalPositionInfos() {
    final String _sql = "select * from localPositionTable";
    // Takes a pooled statement with no bind arguments; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfLoctime = CursorUtil.getColumnIndexOrThrow(_cursor, "loctime");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      // Sized to the row count; an empty table returns an empty list, never null.
      final List<LocalPositionTable> _result = new ArrayList<LocalPositionTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalPositionTable _item;
        _item = new LocalPositionTable();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString returns null for SQL NULL, so null fields round-trip from insert back to null.
        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.lng = _cursor.getString(_cursorIndexOfLng);
        _item.lat = _cursor.getString(_cursorIndexOfLat);
        _item.speed = _cursor.getString(_cursorIndexOfSpeed);
        _item.bearing = _cursor.getString(_cursorIndexOfBearing);
        _item.loctime = _cursor.getString(_cursorIndexOfLoctime);
        _item.address_name = _cursor.getString(_cursorIndexOfAddressName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor never leaks and the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalPositionTable> getLimitCountInfos() {
    // Same mapping as getAllLocalPositionInfos. LIMIT 0, 3 means offset 0 and at most 3 rows, with
    // no ORDER BY, so the rows come in SQLite's scan order; a table of 5 rows yields 3 items.
    final String _sql = "select * from localPositionTable limit 0, 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfLoctime = CursorUtil.getColumnIndexOrThrow(_cursor, "loctime");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final List<LocalPositionTable> _result = new ArrayList<LocalPositionTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalPositionTable _item;
        _item = new LocalPositionTable();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.lng = _cursor.getString(_cursorIndexOfLng);
        _item.lat = _cursor.getString(_cursorIndexOfLat);
        _item.speed = _cursor.getString(_cursorIndexOfSpeed);
        _item.bearing = _cursor.getString(_cursorIndexOfBearing);
        _item.loctime = _cursor.getString(_cursorIndexOfLoctime);
        _item.address_name = _cursor.getString(_cursorIndexOfAddressName);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Long> getCount() {
    final String _sql = "select count(*) from localPositionTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is acquired once here and reused by every subscription, since the callable
    // runs on each subscribe.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) returns exactly one non-null row, for example 0 for an empty table. The null
          // branches lead to EmptyResultSetException, which the Single delivers to onError.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, because repeat
      // subscriptions need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
