/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out its four DAOs. Room opens
 * the file through createOpenHelper, whose delegate creates the four tables on a fresh file, drops
 * them on a destructive migration, and on open compares each table with the columns its entity
 * expects. createInvalidationTracker names the same four tables, so Flowable queries rerun when
 * any of them changes. clearAllTables empties all four in one transaction. The table names, column
 * lists, schema version and identity hash appear in several methods and must change together.
 */
package com.zennorex.alarm.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zennorex.alarm.data.db.alarm.AlarmDAO;
import com.zennorex.alarm.data.db.alarm.AlarmDAO_Impl;
import com.zennorex.alarm.data.db.checkIn.CheckInDao;
import com.zennorex.alarm.data.db.checkIn.CheckInDao_Impl;
import com.zennorex.alarm.data.db.pet.PetInfoDAO;
import com.zennorex.alarm.data.db.pet.PetInfoDAO_Impl;
import com.zennorex.alarm.data.db.petcord.PetRecordDAO;
import com.zennorex.alarm.data.db.petcord.PetRecordDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on first request by checkInDAO and kept for the life of this database. It is volatile
  // so that a thread which skips the lock still sees a fully built DAO.
  private volatile CheckInDao _checkInDao;

  // The other three DAO fields follow the same lazy, single-instance pattern as _checkInDao.
  private volatile AlarmDAO _alarmDAO;

  private volatile PetRecordDAO _petRecordDAO;

  private volatile PetInfoDAO _petInfoDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 1. The identity hash passed twice at the end of this
    // call is the one createAllTables writes to room_master_table, and Room compares the two on
    // open to tell whether the file was built from this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must agree with the TableInfo columns in
        // onValidateSchema, or a freshly created file would fail its own check. id is
        // AUTOINCREMENT, so an insert with a NULL id gets a new key that is never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pet_checkIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `dayList` TEXT, `days` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pets_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `title` TEXT, `describe` TEXT, `imgs` TEXT, `videoPath` TEXT, `date` INTEGER, `ellipsisText` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pet_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `birthDay` INTEGER, `type` TEXT, `avatarUrl` TEXT, `backgroundImageName` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pet_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `days` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `monthlyRemind` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `label` TEXT)");
        // Row 42 of room_master_table records the identity hash, which Room reads back on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '322f4222bbaf9939a9dc73f6bc20a8f8')");
      }

      // Runs when Room discards data instead of migrating it. After the tables are dropped, the
      // registered callbacks are told through onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pet_checkIn`");
        db.execSQL("DROP TABLE IF EXISTS `pets_record`");
        db.execSQL("DROP TABLE IF EXISTS `pet_info`");
        db.execSQL("DROP TABLE IF EXISTS `pet_alarm`");
        // mCallbacks is copied into a local before the null check, so the check and the loop use
        // the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Passes the first creation of the file on to the registered callbacks; the tables
      // themselves come from createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so a
        // callback that queries or observes tables sees a working database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before a migration; createAllTables declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in the order pet_checkIn, pets_record, pet_info, pet_alarm and returns
      // at the first mismatch, so each failure reports only one table. A column is described by
      // its name, type, NOT NULL flag and primary-key position, which is 1 for the id or uid key
      // and 0 otherwise. TableInfo.read builds the same description from the live file and equals
      // compares the two, so an extra, missing or retyped column fails the check.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPetCheckIn = new HashMap<String, TableInfo.Column>(6);
        _columnsPetCheckIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetCheckIn.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetCheckIn.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetCheckIn.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetCheckIn.put("dayList", new TableInfo.Column("dayList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetCheckIn.put("days", new TableInfo.Column("days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetCheckIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetCheckIn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetCheckIn = new TableInfo("pet_checkIn", _columnsPetCheckIn, _foreignKeysPetCheckIn, _indicesPetCheckIn);
        final TableInfo _existingPetCheckIn = TableInfo.read(db, "pet_checkIn");
        // On a mismatch the message names the table and its entity class and prints the expected
        // and found descriptions. Read it first when a schema change misses a column here or in
        // createAllTables.
        if (!_infoPetCheckIn.equals(_existingPetCheckIn)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_checkIn(com.zennorex.alarm.data.db.checkIn.CheckInEntity).\n"
                  + " Expected:\n" + _infoPetCheckIn + "\n"
                  + " Found:\n" + _existingPetCheckIn);
        }
        final HashMap<String, TableInfo.Column> _columnsPetsRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsPetsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("describe", new TableInfo.Column("describe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetsRecord.put("ellipsisText", new TableInfo.Column("ellipsisText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetsRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetsRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetsRecord = new TableInfo("pets_record", _columnsPetsRecord, _foreignKeysPetsRecord, _indicesPetsRecord);
        final TableInfo _existingPetsRecord = TableInfo.read(db, "pets_record");
        if (!_infoPetsRecord.equals(_existingPetsRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "pets_record(com.zennorex.alarm.data.db.petcord.PetRecordEntity).\n"
                  + " Expected:\n" + _infoPetsRecord + "\n"
                  + " Found:\n" + _existingPetsRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsPetInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsPetInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("birthDay", new TableInfo.Column("birthDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // backgroundImageName is the only column in pet_info besides the key that is declared NOT
        // NULL. This matches its NOT NULL in createAllTables.
        _columnsPetInfo.put("backgroundImageName", new TableInfo.Column("backgroundImageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetInfo = new TableInfo("pet_info", _columnsPetInfo, _foreignKeysPetInfo, _indicesPetInfo);
        final TableInfo _existingPetInfo = TableInfo.read(db, "pet_info");
        if (!_infoPetInfo.equals(_existingPetInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_info(com.zennorex.alarm.data.db.pet.PetInfoEntity).\n"
                  + " Expected:\n" + _infoPetInfo + "\n"
                  + " Found:\n" + _existingPetInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPetAlarm = new HashMap<String, TableInfo.Column>(10);
        _columnsPetAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // days is TEXT because Converters stores the alarm's set of days as JSON. The column is
        // nullable, so a null set is stored as NULL.
        _columnsPetAlarm.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("monthlyRemind", new TableInfo.Column("monthlyRemind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetAlarm.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetAlarm = new TableInfo("pet_alarm", _columnsPetAlarm, _foreignKeysPetAlarm, _indicesPetAlarm);
        final TableInfo _existingPetAlarm = TableInfo.read(db, "pet_alarm");
        if (!_infoPetAlarm.equals(_existingPetAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_alarm(com.zennorex.alarm.data.db.alarm.AlarmEntity).\n"
                  + " Expected:\n" + _infoPetAlarm + "\n"
                  + " Found:\n" + _existingPetAlarm);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "322f4222bbaf9939a9dc73f6bc20a8f8", "322f4222bbaf9939a9dc73f6bc20a8f8");
    // The configured factory builds the helper with this database's file name and the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The trailing names
    // are the tables whose changes are tracked; a table left out here would not wake observers
    // such as getAlarmList.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pet_checkIn","pets_record","pet_info","pet_alarm");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because it rewrites the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs run in one transaction. If one of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pet_checkIn`");
      _db.execSQL("DELETE FROM `pets_record`");
      _db.execSQL("DELETE FROM `pet_info`");
      _db.execSQL("DELETE FROM `pet_alarm`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the deletions into the main
      // file, and VACUUM then shrinks it. VACUUM is skipped while a caller's outer transaction is
      // still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CheckInDao checkInDAO() {
    // Uses double-checked locking. The unlocked read serves every call after the first, and the
    // second null check under the lock stops two threads from each building a CheckInDao_Impl. The
    // other three getters follow the same pattern.
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      synchronized(this) {
        if(_checkInDao == null) {
          _checkInDao = new CheckInDao_Impl(this);
        }
        return _checkInDao;
      }
    }
  }

  @Override
  public AlarmDAO alarmDAO() {
    if (_alarmDAO != null) {
      return _alarmDAO;
    } else {
      synchronized(this) {
        if(_alarmDAO == null) {
          _alarmDAO = new AlarmDAO_Impl(this);
        }
        return _alarmDAO;
      }
    }
  }

  @Override
  public PetRecordDAO petRecordDAO() {
    if (_petRecordDAO != null) {
      return _petRecordDAO;
    } else {
      synchronized(this) {
        if(_petRecordDAO == null) {
          _petRecordDAO = new PetRecordDAO_Impl(this);
        }
        return _petRecordDAO;
      }
    }
  }

  @Override
  public PetInfoDAO petInfoDAO() {
    if (_petInfoDAO != null) {
      return _petInfoDAO;
    } else {
      synchronized(this) {
        if(_petInfoDAO == null) {
          _petInfoDAO = new PetInfoDAO_Impl(this);
        }
        return _petInfoDAO;
      }
    }
  }
}
