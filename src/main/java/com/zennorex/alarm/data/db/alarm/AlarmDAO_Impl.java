/*
 * Runs the SQL behind AlarmDAO against the pet_alarm table. Writes go through four prepared
 * adapters, each call in its own transaction, and they share the binding routine __bind, so
 * inserts and updates put the ten columns in the same order. Reads map rows back through one
 * cursor converter. The two list queries return Flowables that RxRoom reruns whenever pet_alarm
 * changes, while getAlarmById runs once on the calling thread.
 */
package com.zennorex.alarm.data.db.alarm;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennorex.alarm.data.db.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDAO_Impl extends AlarmDAO {
  private final RoomDatabase __db;

  // Plain insert with INSERT OR ABORT: a row whose id already exists makes the insert throw, and
  // nothing is written.
  private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;

  // Used only by silentInsertInternal. INSERT OR IGNORE skips a row whose id already exists and
  // returns -1, which upsert reads as a signal to update instead.
  private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity_1;

  // Matches by id alone and ignores the entity's other fields.
  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;

  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __updateAdapterOfAlarmEntity;

  public AlarmDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmEntity = new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so a new entity with id 0 gets the next AUTOINCREMENT
        // key, while a nonzero id is inserted as given.
        return "INSERT OR ABORT INTO `pet_alarm` (`id`,`pet_id`,`hour`,`minutes`,`days`,`year`,`month`,`monthlyRemind`,`enabled`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        __bind(stmt, value);
      }
    };
    this.__insertionAdapterOfAlarmEntity_1 = new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pet_alarm` (`id`,`pet_id`,`hour`,`minutes`,`days`,`year`,`month`,`monthlyRemind`,`enabled`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pet_alarm` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `pet_alarm` SET `id` = ?,`pet_id` = ?,`hour` = ?,`minutes` = ?,`days` = ?,`year` = ?,`month` = ?,`monthlyRemind` = ?,`enabled` = ?,`label` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        // Parameters 1 to 10 set every column, including id. Parameter 11 is the WHERE id, so the
        // row is found by the entity's own id and keeps it.
        __bind(stmt, value);
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Binds the ten columns in the order of the INSERT and UPDATE column lists, so a column added to
  // those lists must be added here at the same index. days is stored as JSON, with a null set
  // stored as NULL, and the two booleans are stored as 1 or 0.
  private void __bind(SupportSQLiteStatement stmt, AlarmEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getPetId());
    stmt.bindLong(3, value.getHour());
    stmt.bindLong(4, value.getMinutes());
    final String _tmp = Converters.treeSetToJson(value.getDays());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    stmt.bindLong(6, value.getYear());
    stmt.bindLong(7, value.getMonth());
    final int _tmp_1 = value.isMonthlyRemind() ? 1 : 0;
    stmt.bindLong(8, _tmp_1);
    final int _tmp_2 = value.isEnabled() ? 1 : 0;
    stmt.bindLong(9, _tmp_2);
    if (value.getLabel() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getLabel());
    }
  }

  @Override
  public long insert(AlarmEntity entity) {
    // Fails if called inside a suspending transaction. Otherwise it returns the new row id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarmEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(AlarmEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so a conflicting id rolls back the whole batch.
      // The returned ids follow the order of the input.
      List<Long> _result = __insertionAdapterOfAlarmEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(Collection<AlarmEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAlarmEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long silentInsertInternal(AlarmEntity alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarmEntity_1.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AlarmEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarmEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Collection<AlarmEntity> entities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows actually deleted; an entity whose id matches no row adds 0.
      _total +=__deletionAdapterOfAlarmEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(AlarmEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when a row with that id exists and 0 otherwise.
      _total +=__updateAdapterOfAlarmEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Collection<AlarmEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarmEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsert(AlarmEntity alarm) {
    // Opens an outer transaction so that the ignored insert and the update that follows commit
    // together; the transactions begun inside them nest within it. For example, an entity with id
    // 0 is inserted and its new key is returned. An entity with id 5, when row 5 exists, is
    // ignored (-1) and then updated, and 1 is returned.
    __db.beginTransaction();
    try {
      long _result = super.upsert(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<AlarmEntity>> getAlarmList(long petId, int year, int month) {
    // A monthly reminder matches any year and month. A one-off reminder matches only when both its
    // year and its month equal the arguments.
    final String _sql = "SELECT * FROM pet_alarm WHERE pet_id = ? AND (monthlyRemind = 1 OR (year = ? AND month = ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    // false means the query does not run in a transaction. The tables array is what the
    // invalidation tracker watches, so any write to pet_alarm pushes a fresh list.
    return RxRoom.createFlowable(__db, false, new String[] {"pet_alarm"}, new Callable<List<AlarmEntity>>() {
      @Override
      public List<AlarmEntity> call() throws Exception {
        return __listOfQuery(_statement);
      }

      @Override
      protected void finalize() {
        // The statement is reused on every rerun, so it is released only when the callable itself
        // is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<AlarmEntity>> getAll() {
    final String _sql = "SELECT * FROM pet_alarm ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"pet_alarm"}, new Callable<List<AlarmEntity>>() {
      @Override
      public List<AlarmEntity> call() throws Exception {
        return __listOfQuery(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AlarmEntity getAlarmById(int id) {
    final String _sql = "SELECT * FROM pet_alarm WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AlarmEntity _result;
      // Returns null when no row has that id.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comZennorexAlarmDataDbAlarmAlarmEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable queries, this statement is used once and released right away.
      _cursor.close();
      _statement.release();
    }
  }

  private List<AlarmEntity> __listOfQuery(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count; an empty result gives an empty list, never null.
      final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comZennorexAlarmDataDbAlarmAlarmEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Looks up each column by name, so column order in the table does not matter, and a missing
  // column throws. days passes through Converters and is never null, but label can come back null
  // from a NULL column.
  private AlarmEntity __entityCursorConverter_comZennorexAlarmDataDbAlarmAlarmEntity(Cursor _cursor) {
    final AlarmEntity _item;
    _item = new AlarmEntity();
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setPetId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id")));
    _item.setHour(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hour")));
    _item.setMinutes(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "minutes")));
    final TreeSet<Integer> _tmpDays;
    final String _tmp;
    _tmp = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "days"));
    _tmpDays = Converters.listJsonToTreeSet(_tmp);
    _item.setDays(_tmpDays);
    _item.setYear(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "year")));
    _item.setMonth(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "month")));
    _item.setMonthlyRemind(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRemind")) != 0);
    _item.setEnabled(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enabled")) != 0);
    _item.setLabel(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label")));
    return _item;
  }
}
