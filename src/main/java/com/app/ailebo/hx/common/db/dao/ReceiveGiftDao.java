/*
 * Room DAO over the em_receive_gift table, where each query is limited to one room through the
 * `to` column. The two LiveData queries re-run and emit again when the table changes; the list and
 * sum queries return once, on the calling thread.
 */
package com.app.ailebo.hx.common.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.app.ailebo.hx.common.db.entity.ReceiveGiftEntity;

import java.util.List;

/**
 * 礼物记录的读写，按聊天室（`to`）区分
 */
@Dao
public interface ReceiveGiftDao {

    /**
     * Returns one row id per entity; a row with the same timestamp, sender and room replaces the
     * stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(ReceiveGiftEntity... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<ReceiveGiftEntity> entity);

    /** 清空某个聊天室的礼物记录 */
    @Query("delete from em_receive_gift where `to`=:roomId")
    int clearData(String roomId);

    /** 送礼人数 */
    @Query("select count(distinct `from`) from em_receive_gift where `to`=:chatroomId")
    LiveData<Integer> loadSenders(String chatroomId);

    /**
     * Newest first; loadAllGift below returns the same rows without LiveData.
     */
    @Query("select * from em_receive_gift where `to`=:chatroomId order by timestamp desc")
    LiveData<List<ReceiveGiftEntity>> loadAll(String chatroomId);

    @Query("select * from em_receive_gift where `to`=:chatroomId order by timestamp desc")
    List<ReceiveGiftEntity> loadAllGift(String chatroomId);

    /** 礼物总数 */
    @Query("select sum(gift_num) from em_receive_gift where `to`=:chatroomId")
    int loadGiftTotalNum(String chatroomId);
}
