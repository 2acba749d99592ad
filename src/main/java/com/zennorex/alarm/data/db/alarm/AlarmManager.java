package com.zennorex.alarm.data.db.alarm;

import android.content.Context;

import com.zennorex.alarm.data.db.NewPeturalDatabase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reads and writes the reminders of the pet_alarm table, on the io scheduler.
 */
public class AlarmManager {

    private final AlarmDAO alarmTable;

    public AlarmManager(Context context) {
        alarmTable = NewPeturalDatabase.getInstance(context).alarmDAO();
    }

    public Single<List<AlarmEntity>> getAllAlarm() {
        return Single.fromCallable(() -> alarmTable.getAll().blockingFirst()).subscribeOn(Schedulers.io());
    }

    /**
     * Every reminder, again after each change of the table.
     */
    public Flowable<List<AlarmEntity>> observeAllAlarm() {
        return alarmTable.getAll();
    }

    /**
     * Completes empty when no reminder has this id.
     */
    public Maybe<AlarmEntity> getAlarmById(int id) {
        return Maybe.fromCallable(() -> alarmTable.getAlarmById(id)).subscribeOn(Schedulers.io());
    }

    /**
     * Inserts a new reminder (id 0) or updates the stored one; gives its id.
     */
    public Single<Integer> upsertAlarm(AlarmEntity alarm) {
        return Single.fromCallable(() -> {
            long row = alarmTable.upsert(alarm);
            if (alarm.getId() == 0) {
                alarm.setId((int) row);
            }
            return alarm.getId();
        }).subscribeOn(Schedulers.io());
    }

    public Completable deleteAlarm(AlarmEntity alarm) {
        return Completable.fromAction(() -> alarmTable.delete(alarm)).subscribeOn(Schedulers.io());
    }
}
