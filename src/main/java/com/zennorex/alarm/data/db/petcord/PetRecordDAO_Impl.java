/*
 * Implements the pet record data access contract over a RoomDatabase. The constructor builds one
 * adapter or shared statement for each SQL form, and each write method runs inside a transaction
 * that commits only if its call returns normally. Entities are flattened to eight columns, with
 * the image list and the date passed through Converters, and are rebuilt the same way when read.
 * The two list queries return Flowables that rerun whenever pets_record changes, while
 * getRecordById reads once and returns null when no row matches. upsert runs the inherited
 * insert-then-update sequence inside one outer transaction.
 */
package com.zennorex.alarm.data.db.petcord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennorex.alarm.data.db.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PetRecordDAO_Impl extends PetRecordDAO {
  // Database that every adapter, statement and query in this class runs against; the constructor
  // passes it to each adapter.
  private final RoomDatabase __db;

  // Plain insert used by insert and insertAll; the ABORT conflict rule makes a duplicate id fail
  // the statement with an exception.
  private final EntityInsertionAdapter<PetRecordEntity> __insertionAdapterOfPetRecordEntity;

  // Conflict-ignoring insert used only by silentInsertInternal, so a duplicate id yields -1
  // instead of an exception, which upsert relies on.
  private final EntityInsertionAdapter<PetRecordEntity> __insertionAdapterOfPetRecordEntity_1;

  // Deletes by the entity's id alone; the entity's other fields are not compared.
  private final EntityDeletionOrUpdateAdapter<PetRecordEntity> __deletionAdapterOfPetRecordEntity;

  // Rewrites all eight columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<PetRecordEntity> __updateAdapterOfPetRecordEntity;

  // Delete-by-id statement that is compiled once and reused across calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordById;

  public PetRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPetRecordEntity = new EntityInsertionAdapter<PetRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0, the default on a new entity, into NULL, so the table can assign
        // the key when id is an integer primary key; any other id is inserted as given.
        return "INSERT OR ABORT INTO `pets_record` (`id`,`pet_id`,`title`,`describe`,`imgs`,`videoPath`,`date`,`ellipsisText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetRecordEntity value) {
        // Placeholders are 1-based and follow the column list order in the SQL; changing either
        // side alone shifts every value into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPetUid());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescribe());
        }
        final String _tmp;
        // The image list is stored as one text column through Converters, and a null result is
        // bound as SQL NULL.
        _tmp = Converters.arrayListToJson(value.getImgs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoPath());
        }
        final Long _tmp_1;
        // The date is stored as the long that Converters produces, and the ORDER BY date in the
        // queries below sorts by that number.
        _tmp_1 = Converters.dateToTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getEllipsisText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEllipsisText());
        }
      }
    };
    this.__insertionAdapterOfPetRecordEntity_1 = new EntityInsertionAdapter<PetRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the ABORT adapter, with only the conflict rule different,
        // so an edit to one bind method must be mirrored in the other.
        return "INSERT OR IGNORE INTO `pets_record` (`id`,`pet_id`,`title`,`describe`,`imgs`,`videoPath`,`date`,`ellipsisText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPetUid());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescribe());
        }
        final String _tmp;
        _tmp = Converters.arrayListToJson(value.getImgs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoPath());
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getEllipsisText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEllipsisText());
        }
      }
    };
    this.__deletionAdapterOfPetRecordEntity = new EntityDeletionOrUpdateAdapter<PetRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pets_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetRecordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPetRecordEntity = new EntityDeletionOrUpdateAdapter<PetRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the key is left unchanged; if no row has that id,
        // nothing is updated and the count is 0.
        return "UPDATE OR ABORT `pets_record` SET `id` = ?,`pet_id` = ?,`title` = ?,`describe` = ?,`imgs` = ?,`videoPath` = ?,`date` = ?,`ellipsisText` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPetUid());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescribe() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescribe());
        }
        final String _tmp;
        _tmp = Converters.arrayListToJson(value.getImgs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoPath());
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getEllipsisText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEllipsisText());
        }
        // Binds the WHERE id, which comes after the eight SET values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRecordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pets_record WHERE  id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PetRecordEntity t) {
    // Throws if called inside a suspending transaction; the begin, mark-successful, end sequence
    // commits the insert only when insertAndReturnId returns, and rolls it back if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPetRecordEntity.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final PetRecordEntity... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per element in argument order, all inside one transaction, so a failure
      // partway through rolls back every row this call inserted.
      List<Long> _result = __insertionAdapterOfPetRecordEntity.insertAndReturnIdsList(elements);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final Collection<PetRecordEntity> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form for a Collection; ids come back in the collection's iteration
      // order.
      List<Long> _result = __insertionAdapterOfPetRecordEntity.insertAndReturnIdsList(elements);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long silentInsertInternal(final PetRecordEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so a conflicting row produces -1 rather than an exception, and
      // that -1 is what the inherited upsert checks for.
      long _result = __insertionAdapterOfPetRecordEntity_1.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> silentInsertInternal(final List<PetRecordEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each skipped element contributes -1 at its position in the returned list, so callers can
      // tell which records already existed.
      List<Long> _result = __insertionAdapterOfPetRecordEntity_1.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PetRecordEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's row count is ignored, so deleting an entity whose id is absent is silent.
      __deletionAdapterOfPetRecordEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<PetRecordEntity> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the total of rows deleted across the whole collection.
      _total +=__deletionAdapterOfPetRecordEntity.handleMultiple(elements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PetRecordEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is 0 when no row has the entity's id; the inherited upsert returns this count
      // directly.
      _total +=__updateAdapterOfPetRecordEntity.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<PetRecordEntity> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-row counts are dropped here, unlike in the single-entity update.
      __updateAdapterOfPetRecordEntity.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsert(final PetRecordEntity record) {
    // The outer transaction makes the insert attempt and the fallback update commit or roll back
    // together, because the transactions opened by silentInsertInternal and update nest inside
    // this one.
    __db.beginTransaction();
    try {
      long _result = super.upsert(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally after it ends,
    // so the next call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row is not an error, and the affected count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordById.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PetRecordEntity>> getAll() {
    // Sorts by descending stored date value, and SQLite places rows with a NULL date last in DESC
    // order.
    final String _sql = "SELECT * FROM pets_record ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable emits a fresh list when subscribed and again each time a write invalidates
    // pets_record. The callable reruns the same statement every time, so the statement is released
    // only when the callable is finalized, not after each run.
    return RxRoom.createFlowable(__db, false, new String[] {"pets_record"}, new Callable<List<PetRecordEntity>>() {
      @Override
      public List<PetRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEllipsisText = CursorUtil.getColumnIndexOrThrow(_cursor, "ellipsisText");
          // An empty table yields an empty list, not null.
          final List<PetRecordEntity> _result = new ArrayList<PetRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PetRecordEntity _item;
            _item = new PetRecordEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPetUid;
            _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
            _item.setPetUid(_tmpPetUid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescribe;
            _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
            _item.setDescribe(_tmpDescribe);
            final ArrayList<String> _tmpImgs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgs);
            // Text from the imgs column, possibly null, goes back through Converters to rebuild
            // the list.
            _tmpImgs = Converters.listJsonToArrayList(_tmp);
            _item.setImgs(_tmpImgs);
            final String _tmpVideoPath;
            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _item.setVideoPath(_tmpVideoPath);
            final Date _tmpDate;
            final Long _tmp_1;
            // isNull is checked because getLong cannot express NULL; a NULL date reaches
            // Converters as a null Long.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = Converters.fromTimestamp(_tmp_1);
            _item.setDate(_tmpDate);
            final String _tmpEllipsisText;
            _tmpEllipsisText = _cursor.getString(_cursorIndexOfEllipsisText);
            _item.setEllipsisText(_tmpEllipsisText);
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
    });
  }

  @Override
  public Flowable<List<PetRecordEntity>> getRecordsById(final long petUid) {
    // Same mapping and live-update behaviour as getAll, filtered to one pet_id; a pet with no
    // records emits an empty list.
    final String _sql = "SELECT * FROM pets_record WHERE pet_id =? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // petUid is bound to the pet_id column.
    _statement.bindLong(_argIndex, petUid);
    // The filter value is bound once when the Flowable is built, so every rerun after a table
    // change uses the same petUid.
    return RxRoom.createFlowable(__db, false, new String[] {"pets_record"}, new Callable<List<PetRecordEntity>>() {
      @Override
      public List<PetRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEllipsisText = CursorUtil.getColumnIndexOrThrow(_cursor, "ellipsisText");
          final List<PetRecordEntity> _result = new ArrayList<PetRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PetRecordEntity _item;
            _item = new PetRecordEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPetUid;
            _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
            _item.setPetUid(_tmpPetUid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescribe;
            _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
            _item.setDescribe(_tmpDescribe);
            final ArrayList<String> _tmpImgs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgs);
            _tmpImgs = Converters.listJsonToArrayList(_tmp);
            _item.setImgs(_tmpImgs);
            final String _tmpVideoPath;
            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _item.setVideoPath(_tmpVideoPath);
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = Converters.fromTimestamp(_tmp_1);
            _item.setDate(_tmpDate);
            final String _tmpEllipsisText;
            _tmpEllipsisText = _cursor.getString(_cursorIndexOfEllipsisText);
            _item.setEllipsisText(_tmpEllipsisText);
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
    });
  }

  @Override
  public PetRecordEntity getRecordById(final long id) {
    final String _sql = "SELECT * FROM pets_record WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the list queries, this runs synchronously on the calling thread and must not be
    // called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEllipsisText = CursorUtil.getColumnIndexOrThrow(_cursor, "ellipsisText");
      final PetRecordEntity _result;
      // Only the first row is mapped; if id matches nothing, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new PetRecordEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPetUid;
        _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
        _result.setPetUid(_tmpPetUid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescribe;
        _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        _result.setDescribe(_tmpDescribe);
        final ArrayList<String> _tmpImgs;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgs);
        _tmpImgs = Converters.listJsonToArrayList(_tmp);
        _result.setImgs(_tmpImgs);
        final String _tmpVideoPath;
        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        _result.setVideoPath(_tmpVideoPath);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = Converters.fromTimestamp(_tmp_1);
        _result.setDate(_tmpDate);
        final String _tmpEllipsisText;
        _tmpEllipsisText = _cursor.getString(_cursorIndexOfEllipsisText);
        _result.setEllipsisText(_tmpEllipsisText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here because this query runs once,
      // unlike the Flowable queries that keep their statement.
      _cursor.close();
      _statement.release();
    }
  }
}
