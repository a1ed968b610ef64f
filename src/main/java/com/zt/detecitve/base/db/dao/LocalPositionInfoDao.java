/*
 * Room operations on localPositionTable. Insert and row count return RxJava Singles that do their
 * work on subscription, while delete and the two list reads run synchronously on the caller's
 * thread.
 */
package com.zt.detecitve.base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zt.detecitve.base.db.tables.LocalPositionTable;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface LocalPositionInfoDao {

    /**
     * REPLACE means a row whose id already exists is overwritten. The Single emits the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(LocalPositionTable localPotistionInfo);

    @Delete
    void deleteLocalPositionInfos(LocalPositionTable... localPotistionInfos);

    @Query("select * from localPositionTable")
    List<LocalPositionTable> getAllLocalPositionInfos();

    /**
     * 默认取出3条数据
     */
    @Query("select * from localPositionTable limit 0, 3")
    List<LocalPositionTable> getLimitCountInfos();

    /**
     * count(*) always gives one row, so the Single emits 0 for an empty table.
     */
    @Query("select count(*) from localPositionTable")
    Single<Long> getCount();
}
