package com.zennorex.alarm.data.db.alarm;

import com.zennorex.alarm.data.db.BasicDAO;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO of the pet_alarm table; AlarmDAO_Impl supplies the SQL.
 */
public abstract class AlarmDAO implements BasicDAO<AlarmEntity> {

    /**
     * Inserts, or updates the row with the entity's id. Returns the new id after an insert and the
     * updated row count after an update.
     */
    public long upsert(AlarmEntity alarm) {
        long res = silentInsertInternal(alarm);
        if (res == -1)
            res = update(alarm);
        return res;
    }

    /**
     * A pet's reminders that fall in that month (1..12): the ones dated in it and the monthly ones.
     */
    public abstract Flowable<List<AlarmEntity>> getAlarmList(long petId, int year, int month);

    public abstract Flowable<List<AlarmEntity>> getAll();

    public abstract AlarmEntity getAlarmById(int id);

    public abstract long silentInsertInternal(AlarmEntity alarm);
}
