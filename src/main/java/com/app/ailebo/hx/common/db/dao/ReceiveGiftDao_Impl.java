/*
 * Stores and reads received-gift rows in the em_receive_gift table, and every query and the delete
 * filter on the `to` column. The constructor builds one insertion adapter and one shared delete
 * statement, which the write methods reuse inside a transaction. loadSenders and loadAll return
 * LiveData that reruns its query whenever the invalidation tracker reports a change to
 * em_receive_gift, so rows written by insert or clearData reach observers. loadAllGift and
 * loadGiftTotalNum query once on the caller's thread and release their statement before returning.
 */
package com.app.ailebo.hx.common.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.app.ailebo.hx.common.db.entity.ReceiveGiftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReceiveGiftDao_Impl implements ReceiveGiftDao {
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert; it binds each entity's five columns into one compiled
   * INSERT statement.
   */
  private final EntityInsertionAdapter insertionAdapterOfReceiveGiftEntity;

  private final SharedSQLiteStatement preparedStmtOfClearData;

  public ReceiveGiftDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfReceiveGiftEntity = new EntityInsertionAdapter<ReceiveGiftEntity>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that conflicts with a table constraint deletes the
        // stored row and takes its place, instead of failing the insert.
        return "INSERT OR REPLACE INTO `em_receive_gift`(`from`,`to`,`gift_id`,`gift_num`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveGiftEntity value) {
        if (value.getFrom() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTo());
        }
        if (value.getGift_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGift_id());
        }
        // gift_num and timestamp are read as primitives here, so they are always bound as numbers
        // and never as NULL.
        stmt.bindLong(4, value.getGift_num());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    // A shared statement is compiled once and lent out through acquire and release, so clearData
    // does not rebuild it on each call.
    this.preparedStmtOfClearData = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from em_receive_gift where `to`=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(ReceiveGiftEntity... entity) {
    // The transaction makes a varargs or list insert all-or-nothing: an exception skips
    // setTransactionSuccessful, and endTransaction then rolls every row back.
    this.db.beginTransaction();
    try {
      // Returns one row id per entity, in the order given.
      List<Long> _result = this.insertionAdapterOfReceiveGiftEntity.insertAndReturnIdsList(entity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<ReceiveGiftEntity> entity) {
    this.db.beginTransaction();
    try {
      List<Long> _result = this.insertionAdapterOfReceiveGiftEntity.insertAndReturnIdsList(entity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public int clearData(String roomId) {
    // The acquired statement must go back through release, which the finally block does even when
    // the delete throws.
    final SupportSQLiteStatement stmt = this.preparedStmtOfClearData.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null roomId binds NULL, and `to`=NULL is never true in SQL, so that call deletes nothing
      // and returns 0.
      if (roomId == null) {
        stmt.bindNull(_argIndex);
      } else {
        stmt.bindString(_argIndex, roomId);
      }
      final int _result = stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      this.preparedStmtOfClearData.release(stmt);
    }
  }

  @Override
  public LiveData<Integer> loadSenders(String chatroomId) {
    // Counts distinct senders, and COUNT(DISTINCT) skips NULLs; for example, rows from A, A, B and
    // NULL to room r give 2.
    final String _sql = "select count(distinct `from`) from em_receive_gift where `to`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatroomId);
    }
    // The bound query object is reused on every recompute, so it is released only in finalize and
    // not after each query.
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // The observer is registered on the first compute. The tracker holds it only weakly, and
        // this field keeps it alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("em_receive_gift") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so compute runs again and the new count is posted to
              // observers.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT always yields exactly one non-null row, so these branches only guard the
            // cursor contract.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<ReceiveGiftEntity>> loadAll(String chatroomId) {
    // Rows come newest first by timestamp.
    final String _sql = "select * from em_receive_gift where `to`=? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatroomId);
    }
    return new ComputableLiveData<List<ReceiveGiftEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ReceiveGiftEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("em_receive_gift") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // getColumnIndexOrThrow fails when a column is missing from the result, rather than
          // returning -1 and reading the wrong column.
          final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
          final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
          final int _cursorIndexOfGiftId = _cursor.getColumnIndexOrThrow("gift_id");
          final int _cursorIndexOfGiftNum = _cursor.getColumnIndexOrThrow("gift_num");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // Sized to the row count so the list does not grow while rows are added.
          final List<ReceiveGiftEntity> _result = new ArrayList<ReceiveGiftEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReceiveGiftEntity _item;
            _item = new ReceiveGiftEntity();
            final String _tmpFrom;
            // getString returns null for a NULL column, so a null from, to or gift_id comes back
            // as stored.
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            _item.setFrom(_tmpFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpGift_id;
            _tmpGift_id = _cursor.getString(_cursorIndexOfGiftId);
            _item.setGift_id(_tmpGift_id);
            final int _tmpGift_num;
            _tmpGift_num = _cursor.getInt(_cursorIndexOfGiftNum);
            _item.setGift_num(_tmpGift_num);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The same query as loadAll, run once and returned directly, without observation.
   */
  @Override
  public List<ReceiveGiftEntity> loadAllGift(String chatroomId) {
    final String _sql = "select * from em_receive_gift where `to`=? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatroomId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfGiftId = _cursor.getColumnIndexOrThrow("gift_id");
      final int _cursorIndexOfGiftNum = _cursor.getColumnIndexOrThrow("gift_num");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<ReceiveGiftEntity> _result = new ArrayList<ReceiveGiftEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiveGiftEntity _item;
        _item = new ReceiveGiftEntity();
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _item.setTo(_tmpTo);
        final String _tmpGift_id;
        _tmpGift_id = _cursor.getString(_cursorIndexOfGiftId);
        _item.setGift_id(_tmpGift_id);
        final int _tmpGift_num;
        _tmpGift_num = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.setGift_num(_tmpGift_num);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because this call does not keep it for later queries.
      _statement.release();
    }
  }

  @Override
  public int loadGiftTotalNum(String chatroomId) {
    // SUM over the matching rows; for example, gift_num 3 and 2 for room r give 5. When no row
    // matches, SUM returns one row holding NULL.
    final String _sql = "select sum(gift_num) from em_receive_gift where `to`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatroomId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // No isNull check is made here, so a NULL sum is read through getInt.
        _result = _cursor.getInt(0);
      } else {
        // Only reached if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
