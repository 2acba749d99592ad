/*
 * Declares the pet_checkIn queries and builds upsert on top of an insert that ignores conflicts.
 * An insert result of -1 marks a row that already exists, and that row is then written with update
 * instead. The concrete subclass supplies the SQL and wraps each upsert in one transaction.
 */
package com.zennorex.alarm.data.db.checkIn;

import com.zennorex.alarm.data.db.BasicDAO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckInDao implements BasicDAO<CheckInEntity> {

    public abstract Flowable<List<CheckInEntity>> getCheckById(long petId);

    public abstract Flowable<List<CheckInEntity>> getAll();


    public abstract CheckInEntity getCheckInByPetId(long pet_id);

    public abstract CheckInEntity getCheckIn(long pet_id, int year, int month);

    public abstract long silentInsertInternal(CheckInEntity record);

    public abstract List<Long> silentInsertInternal(List<CheckInEntity> records);

    /**
     * Returns the new row id when the insert succeeds, and otherwise the number of rows the update
     * changed, so callers get an id only in the first case.
     */
    public long upsert(CheckInEntity record) {
        long rows = silentInsertInternal(record);
        if (rows == -1) {
            rows = update(record);
        }
        return rows;
    }

    /**
     * rows and records are matched by index, so silentInsertInternal must return exactly one entry
     * per record, in the same order.
     */
    public List<Long> upsert(List<CheckInEntity> records) {

        List<Long> rows = silentInsertInternal(records);
        List<Long> returnList = new ArrayList<>();
        // Example: a new record and an existing one with id 7 give rows [12, -1] and a result of
        // [12, 7]. The new record's id is set to 12, and the other record is updated in place.
        for (int i = 0; i < records.size(); i++) {
            Long row = rows.get(i);
            CheckInEntity record = records.get(i);
            if (row != -1) {
                returnList.add(row);
                record.setId(row);
            } else {
                returnList.add(record.getId());
                update(record);
            }
        }
        return returnList;
    }

    public abstract int deleteAll();


    public abstract int deleteCheckIn(long pet_id);

}
