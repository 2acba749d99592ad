/*
 * Declares the data access contract for pet record rows, and supplies upsert, which tries an
 * insert that ignores conflicts and falls back to updating the same entity.
 */
package com.zennorex.alarm.data.db.petcord;

import com.zennorex.alarm.data.db.BasicDAO;

import io.reactivex.Flowable;

import java.util.List;

public abstract  class PetRecordDAO implements BasicDAO<PetRecordEntity> {

    /**
     * Returns the new row id when the insert happens, or the number of updated rows when the
     * insert was skipped.
     */
    public long upsert(PetRecordEntity record) {
        long res = silentInsertInternal(record);
        // if we didn't insert anything we update
        if (res == -1)
            res = update(record);

        return res;
    }

    public abstract Flowable<List<PetRecordEntity>> getAll();

    public abstract Flowable<List<PetRecordEntity>> getRecordsById(long petUid);

    public abstract PetRecordEntity getRecordById(long id);

    public abstract void deleteRecordById(long id);

    // Inserts ignoring conflicts; returns -1 when the row already exists
    public abstract long silentInsertInternal(PetRecordEntity record);

    public abstract List<Long> silentInsertInternal(List<PetRecordEntity> records);

}
