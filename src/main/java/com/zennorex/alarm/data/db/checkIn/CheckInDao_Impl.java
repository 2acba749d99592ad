/*
 * Implements the check-in DAO against the pet_checkIn table on a RoomDatabase. The constructor
 * prepares entity adapters and reusable statements. Each write runs in a transaction that commits
 * only if setTransactionSuccessful is reached. Each read maps cursor rows back into CheckInEntity
 * objects, decoding dayList from JSON through Converters. The two upsert overrides open an outer
 * transaction around the base-class logic, so its ignoring insert and fallback update commit or
 * roll back together. Flowable queries rerun whenever pet_checkIn changes, while the single-row
 * lookups query once and return null when nothing matches.
 */
package com.zennorex.alarm.data.db.checkIn;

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
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckInDao_Impl extends CheckInDao {
    // Shared database handle; every statement and transaction in this class goes through it.
    private final RoomDatabase __db;

    // Adapter for plain inserts. Because of OR ABORT, a constraint conflict throws, and the
    // surrounding transaction then rolls back because setTransactionSuccessful is skipped.
    private final EntityInsertionAdapter<CheckInEntity> __insertionAdapterOfCheckInEntity;

    // Adapter for silent inserts. Because of OR IGNORE, a conflicting row is skipped and its
    // returned row id is -1, which the base upsert uses to detect an existing row.
    private final EntityInsertionAdapter<CheckInEntity> __insertionAdapterOfCheckInEntity_1;

    // Deletes by id alone, so no other field of the entity matters to it.
    private final EntityDeletionOrUpdateAdapter<CheckInEntity> __deletionAdapterOfCheckInEntity;

    // Rewrites every column of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter<CheckInEntity> __updateAdapterOfCheckInEntity;

    // Compiled once and reused; each call acquires it and hands it back in finally.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement that deletes every check-in row for one pet id; the id is bound on each
    // call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteCheckIn;

    public CheckInDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCheckInEntity = new EntityInsertionAdapter<CheckInEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id is 0 never stores
                // 0 as its key.
                return "INSERT OR ABORT INTO `pet_checkIn` (`id`,`pet_id`,`year`,`month`,`dayList`,`days`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPetUid());
                stmt.bindLong(3, value.getYear());
                stmt.bindLong(4, value.getMonth());
                // dayList is stored as a JSON string. A null converter result is bound with
                // bindNull, since bindString does not accept null.
                final String _tmp = Converters.treeSetToJson(value.getDayList());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                stmt.bindLong(6, value.getDays());
            }
        };
        this.__insertionAdapterOfCheckInEntity_1 = new EntityInsertionAdapter<CheckInEntity>(__db) {
            @Override
            public String createQuery() {
                // Same columns and binding order as the aborting insert; only the conflict clause
                // differs.
                return "INSERT OR IGNORE INTO `pet_checkIn` (`id`,`pet_id`,`year`,`month`,`dayList`,`days`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPetUid());
                stmt.bindLong(3, value.getYear());
                stmt.bindLong(4, value.getMonth());
                final String _tmp = Converters.treeSetToJson(value.getDayList());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                stmt.bindLong(6, value.getDays());
            }
        };
        this.__deletionAdapterOfCheckInEntity = new EntityDeletionOrUpdateAdapter<CheckInEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pet_checkIn` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
                // The only parameter is the id in the WHERE clause.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCheckInEntity = new EntityDeletionOrUpdateAdapter<CheckInEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, as the new value at parameter 1 and as the key at
                // parameter 7, so the row keeps its id.
                return "UPDATE OR ABORT `pet_checkIn` SET `id` = ?,`pet_id` = ?,`year` = ?,`month` = ?,`dayList` = ?,`days` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPetUid());
                stmt.bindLong(3, value.getYear());
                stmt.bindLong(4, value.getMonth());
                final String _tmp = Converters.treeSetToJson(value.getDayList());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                stmt.bindLong(6, value.getDays());
                // Parameter 7 selects the row; if no row has this id, nothing changes and the
                // reported count is 0.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pet_checkIn";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCheckIn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pet_checkIn WHERE pet_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(CheckInEntity parts) {
        // Checks the calling context before a blocking transaction is opened on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; on a conflict this throws instead of returning -1, and
            // endTransaction then rolls the insert back.
            long _result = __insertionAdapterOfCheckInEntity.insertAndReturnId(parts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(CheckInEntity... parts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back in argument order, and because all rows share one transaction, one
            // conflicting entity aborts the whole batch.
            List<Long> _result = __insertionAdapterOfCheckInEntity.insertAndReturnIdsList(parts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(Collection<CheckInEntity> parts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the varargs form; ids follow the collection's iteration order.
            List<Long> _result = __insertionAdapterOfCheckInEntity.insertAndReturnIdsList(parts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long silentInsertInternal(CheckInEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns -1 instead of throwing when the row conflicts; CheckInDao.upsert relies on
            // exactly that value.
            long _result = __insertionAdapterOfCheckInEntity_1.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> silentInsertInternal(List<CheckInEntity> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Gives one entry per record in input order, with -1 for each ignored one, which the
            // list upsert pairs with its records by index.
            List<Long> _result = __insertionAdapterOfCheckInEntity_1.insertAndReturnIdsList(records);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(CheckInEntity location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle's deleted-row count is not returned, so this form does not tell the caller
            // whether a row existed.
            __deletionAdapterOfCheckInEntity.handle(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(Collection<CheckInEntity> locations) {
        // Sum of rows deleted across all entities; an empty collection gives 0.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfCheckInEntity.handleMultiple(locations);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(CheckInEntity checkInEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Number of rows whose id matched, or 0 when no row has this id; CheckInDao.upsert
            // returns this count.
            _total += __updateAdapterOfCheckInEntity.handle(checkInEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Collection<CheckInEntity> checkInEntitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is updated by its own id inside the shared transaction, and the counts
            // are dropped.
            __updateAdapterOfCheckInEntity.handleMultiple(checkInEntitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long upsert(CheckInEntity record) {
        // The inner insert and update each begin their own transaction, but here those calls only
        // nest inside this one. As a result the ignored insert and the fallback update commit
        // together or not at all.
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
    public List<Long> upsert(List<CheckInEntity> records) {
        // All inserts and every fallback update in the batch sit in this one transaction, so an
        // exception partway through rolls back the whole list.
        __db.beginTransaction();
        try {
            List<Long> _result = super.upsert(records);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it must be released after use so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were deleted, which is 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction in finally, so the statement goes back even when
            // execution throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteCheckIn(long pet_id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckIn.acquire();
        int _argIndex = 1;
        // Bound on every call because the same statement object is reused between calls.
        _stmt.bindLong(_argIndex, pet_id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCheckIn.release(_stmt);
        }
    }

    @Override
    public Flowable<List<CheckInEntity>> getAll() {
        final String _sql = "SELECT * FROM pet_checkIn";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits once on subscription and again each time a write invalidates pet_checkIn,
        // rerunning this callable; false means the query runs outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"pet_checkIn"}, new Callable<List<CheckInEntity>>() {
            @Override
            public List<CheckInEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, and getColumnIndexOrThrow
                    // fails if the table lacks a column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                    final int _cursorIndexOfDayList = CursorUtil.getColumnIndexOrThrow(_cursor, "dayList");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    // Presized to the cursor's row count, so the list holds one entity per row.
                    final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CheckInEntity _item;
                        _item = new CheckInEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpPetUid;
                        _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
                        _item.setPetUid(_tmpPetUid);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        _item.setYear(_tmpYear);
                        final int _tmpMonth;
                        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                        _item.setMonth(_tmpMonth);
                        final TreeSet<Integer> _tmpDayList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDayList);
                        // Converters rebuilds the sorted set of day numbers from the stored JSON
                        // text.
                        _tmpDayList = Converters.listJsonToTreeSet(_tmp);
                        _item.setDayList(_tmpDayList);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        _item.setDays(_tmpDays);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage-collected, because
                // the Flowable may rerun the query with it after any later table change.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<CheckInEntity>> getCheckById(long petId) {
        final String _sql = "SELECT * FROM pet_checkIn WHERE pet_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // petId is bound once up front, and every rerun triggered by a table change reuses that
        // binding.
        _statement.bindLong(_argIndex, petId);
        return RxRoom.createFlowable(__db, false, new String[]{"pet_checkIn"}, new Callable<List<CheckInEntity>>() {
            @Override
            public List<CheckInEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same row mapping as getAll, but restricted to one pet's rows, one per stored
                    // month.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                    final int _cursorIndexOfDayList = CursorUtil.getColumnIndexOrThrow(_cursor, "dayList");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CheckInEntity _item;
                        _item = new CheckInEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpPetUid;
                        _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
                        _item.setPetUid(_tmpPetUid);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        _item.setYear(_tmpYear);
                        final int _tmpMonth;
                        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                        _item.setMonth(_tmpMonth);
                        final TreeSet<Integer> _tmpDayList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDayList);
                        _tmpDayList = Converters.listJsonToTreeSet(_tmp);
                        _item.setDayList(_tmpDayList);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        _item.setDays(_tmpDays);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Held until collection for the same reason as in getAll: reruns need the bound
                // statement.
                _statement.release();
            }
        });
    }

    @Override
    public CheckInEntity getCheckInByPetId(long pet_id) {
        // LIMIT 1 yields at most one of the pet's monthly rows, and no ORDER BY decides which.
        final String _sql = "SELECT * FROM pet_checkIn WHERE pet_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pet_id);
        // Runs synchronously on the caller's thread, unlike the Flowable queries.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDayList = CursorUtil.getColumnIndexOrThrow(_cursor, "dayList");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
            final CheckInEntity _result;
            // An empty result leaves moveToFirst false, so the method returns null instead of an
            // entity.
            if (_cursor.moveToFirst()) {
                _result = new CheckInEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpPetUid;
                _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
                _result.setPetUid(_tmpPetUid);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                _result.setMonth(_tmpMonth);
                final TreeSet<Integer> _tmpDayList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDayList);
                _tmpDayList = Converters.listJsonToTreeSet(_tmp);
                _result.setDayList(_tmpDayList);
                final int _tmpDays;
                _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                _result.setDays(_tmpDays);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally because this statement serves exactly one query, unlike the
            // Flowable ones kept for reruns.
            _statement.release();
        }
    }

    @Override
    public CheckInEntity getCheckIn(long pet_id, int year, int month) {
        // Pet id, year and month together pick one month's record; LIMIT 1 drops any duplicate for
        // the same month.
        final String _sql = "SELECT * FROM pet_checkIn WHERE pet_id = ? AND year = ? AND month = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pet_id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, year);
        _argIndex = 3;
        _statement.bindLong(_argIndex, month);
        __db.assertNotSuspendingTransaction();
        // Reads synchronously; CheckInManager calls this from inside runInTransaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDayList = CursorUtil.getColumnIndexOrThrow(_cursor, "dayList");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
            final CheckInEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new CheckInEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpPetUid;
                _tmpPetUid = _cursor.getLong(_cursorIndexOfPetUid);
                _result.setPetUid(_tmpPetUid);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                _result.setMonth(_tmpMonth);
                final TreeSet<Integer> _tmpDayList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDayList);
                _tmpDayList = Converters.listJsonToTreeSet(_tmp);
                _result.setDayList(_tmpDayList);
                final int _tmpDays;
                _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                _result.setDays(_tmpDays);
            } else {
                // Null means the pet has no record for that month yet; upsertCheckInRecord then
                // starts a fresh row.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
