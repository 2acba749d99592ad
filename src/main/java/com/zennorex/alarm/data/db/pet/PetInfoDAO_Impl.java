/*
 * Room implementation that turns PetInfoEntity objects into pet_info rows and back. Each write
 * opens a transaction on __db and ends it in a finally block, so a statement that throws leaves
 * setTransactionSuccessful uncalled and the write is undone. Both inserts and the update bind
 * through __bind, which fixes the parameter order uid, name, birthDay, type, avatarUrl,
 * backgroundImageName. Reads rebuild entities in the cursor converter, using Converters for the
 * date and the two switch methods for the pet type. upsert runs the parent's
 * ignore-insert-then-update inside one outer transaction, so both steps commit together.
 */
package com.zennorex.alarm.data.db.pet;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennorex.alarm.data.db.Converters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PetInfoDAO_Impl extends PetInfoDAO {
  // The database that every adapter and statement below is built on; each write calls its
  // transaction methods.
  private final RoomDatabase __db;

  // This adapter uses OR ABORT, so a uid that is already stored makes insert and insertAll throw
  // instead of overwriting the row.
  private final EntityInsertionAdapter<PetInfoEntity> __insertionAdapterOfPetInfoEntity;

  // This adapter uses OR IGNORE and serves only silentInsertInternal. On a uid conflict the row is
  // skipped and insertAndReturnId gives -1, which PetInfoDAO.upsert takes as the signal to update
  // instead.
  private final EntityInsertionAdapter<PetInfoEntity> __insertionAdapterOfPetInfoEntity_1;

  private final EntityDeletionOrUpdateAdapter<PetInfoEntity> __deletionAdapterOfPetInfoEntity;

  private final EntityDeletionOrUpdateAdapter<PetInfoEntity> __updateAdapterOfPetInfoEntity;

  // Reusable statement for deletePetById. Each call acquires it and releases it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeletePetById;

  public PetInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPetInfoEntity = new EntityInsertionAdapter<PetInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns uid 0 into NULL, so an entity that has not been stored yet gets its
        // key from the table instead of being written with uid 0.
        return "INSERT OR ABORT INTO `pet_info` (`uid`,`name`,`birthDay`,`type`,`avatarUrl`,`backgroundImageName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetInfoEntity value) {
        __bind(stmt, value);
      }
    };
    this.__insertionAdapterOfPetInfoEntity_1 = new EntityInsertionAdapter<PetInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pet_info` (`uid`,`name`,`birthDay`,`type`,`avatarUrl`,`backgroundImageName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetInfoEntity value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfPetInfoEntity = new EntityDeletionOrUpdateAdapter<PetInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pet_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetInfoEntity value) {
        // A delete binds only the uid, so the other fields of the entity play no part in which row
        // goes.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfPetInfoEntity = new EntityDeletionOrUpdateAdapter<PetInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // uid is both set and matched here, so an update never changes a row's key. An entity
        // whose uid matches no row changes 0 rows.
        return "UPDATE OR ABORT `pet_info` SET `uid` = ?,`name` = ?,`birthDay` = ?,`type` = ?,`avatarUrl` = ?,`backgroundImageName` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PetInfoEntity value) {
        __bind(stmt, value);
        // Parameter 7 is the WHERE uid. Parameters 1 to 6 were filled by __bind.
        stmt.bindLong(7, value.getUid());
      }
    };
    this.__preparedStmtOfDeletePetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pet_info WHERE uid = ?";
        return _query;
      }
    };
  }

  // Fills parameters 1 to 6 in column order. Nullable fields bind SQL NULL, so they round-trip as
  // null through the cursor converter.
  private void __bind(SupportSQLiteStatement stmt, PetInfoEntity value) {
    stmt.bindLong(1, value.getUid());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    final Long _tmp;
    // The date is stored as the Long that Converters.dateToTimestamp returns, and a null result is
    // stored as NULL.
    _tmp = Converters.dateToTimestamp(value.getBirthDay());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _tmp);
    }
    if (value.getType() == null) {
      stmt.bindNull(4);
    } else {
      // The type is stored as the exact constant name, which __PetType_stringToEnum must match
      // when reading.
      stmt.bindString(4, __PetType_enumToString(value.getType()));
    }
    if (value.getAvatarUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAvatarUrl());
    }
    // This field is bound without a null check. PetInfoEntity keeps it non-null: the field starts
    // empty and its setter replaces null with an empty string.
    stmt.bindString(6, value.getBackgroundImageName());
  }

  @Override
  public long insert(PetInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. A conflict throws, the finally block ends the transaction without
      // success, and nothing is written.
      long _result = __insertionAdapterOfPetInfoEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(PetInfoEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers all entities, so a single conflict throws and none of them stay.
      // Otherwise the ids come back in input order.
      List<Long> _result = __insertionAdapterOfPetInfoEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(Collection<PetInfoEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPetInfoEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long silentInsertInternal(PetInfoEntity pet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives -1 when the row was ignored because of an existing uid.
      long _result = __insertionAdapterOfPetInfoEntity_1.insertAndReturnId(pet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PetInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPetInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Collection<PetInfoEntity> entities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds up the rows actually deleted. An entity whose uid is not stored adds 0.
      _total +=__deletionAdapterOfPetInfoEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PetInfoEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives 1 when the uid matched a row and 0 otherwise. PetInfoDAO.upsert returns this count
      // as its result.
      _total +=__updateAdapterOfPetInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Collection<PetInfoEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handleMultiple is dropped, because this overload returns void.
      __updateAdapterOfPetInfoEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsert(PetInfoEntity pet) {
    // The outer transaction groups the insert attempt and the fallback update. The inner calls
    // open their own transactions nested inside this one.
    __db.beginTransaction();
    try {
      // Example: a new entity with uid 0 returns the uid the table gives it, say 5. An entity with
      // uid 7 that is already stored is ignored by the insert (-1), then updated, so the result is
      // 1, not 7.
      long _result = super.upsert(pet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePetById(long uid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released in the
    // finally block, after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePetById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Gives the number of rows deleted: 0 when no pet has this uid, at most 1 per uid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePetById.release(_stmt);
    }
  }

  @Override
  public List<PetInfoEntity> getAll() {
    // ORDER BY uid returns pets in ascending uid order.
    final String _sql = "SELECT * FROM pet_info ORDER BY uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, never null.
      final List<PetInfoEntity> _result = new ArrayList<PetInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comZennorexAlarmDataDbPetPetInfoEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PetInfoEntity getPetById(long uid) {
    final String _sql = "SELECT * FROM pet_info WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PetInfoEntity _result;
      // Only the first row is read. When no row matches, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comZennorexAlarmDataDbPetPetInfoEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column index by name. getAll calls this once per row, so the lookups repeat, and
  // a missing column throws.
  private PetInfoEntity __entityCursorConverter_comZennorexAlarmDataDbPetPetInfoEntity(Cursor _cursor) {
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
    final int _cursorIndexOfBackgroundImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageName");
    final PetInfoEntity _item;
    _item = new PetInfoEntity();
    final long _tmpUid;
    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
    _item.setUid(_tmpUid);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    _item.setName(_tmpName);
    final Date _tmpBirthDay;
    final Long _tmp;
    // Checks for NULL before calling getLong, so a missing birthday stays null instead of being
    // read as a number.
    if (_cursor.isNull(_cursorIndexOfBirthDay)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getLong(_cursorIndexOfBirthDay);
    }
    _tmpBirthDay = Converters.fromTimestamp(_tmp);
    _item.setBirthDay(_tmpBirthDay);
    final PetType _tmpType;
    if (_cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      // A stored string that is not one of the three names throws, and that makes the whole read
      // fail.
      _tmpType = __PetType_stringToEnum(_cursor.getString(_cursorIndexOfType));
    }
    _item.setType(_tmpType);
    final String _tmpAvatarUrl;
    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
    _item.setAvatarUrl(_tmpAvatarUrl);
    final String _tmpBackgroundImageName;
    // A NULL column gives null here, and PetInfoEntity's setter turns it into an empty string.
    _tmpBackgroundImageName = _cursor.getString(_cursorIndexOfBackgroundImageName);
    _item.setBackgroundImageName(_tmpBackgroundImageName);
    return _item;
  }

  private String __PetType_enumToString(final PetType _value) {
    switch (_value) {
      case Dog: return "Dog";
      case Cat: return "Cat";
      case Other: return "Other";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The match is case-sensitive: "dog" does not match "Dog" and throws.
  private PetType __PetType_stringToEnum(final String _value) {
    switch (_value) {
      case "Dog": return PetType.Dog;
      case "Cat": return PetType.Cat;
      case "Other": return PetType.Other;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
