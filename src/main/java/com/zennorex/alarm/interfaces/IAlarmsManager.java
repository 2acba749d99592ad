package com.zennorex.alarm.interfaces;

import com.zennorex.alarm.model.alarm.AlarmValue;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Creates, changes and deletes the reminders of the Store; an enabled reminder is scheduled for
 * its next time, a disabled or deleted one is cancelled.
 */
public interface IAlarmsManager {

    void enable(AlarmValue alarm, boolean enable);

    void delete(AlarmValue alarm);

    /**
     * A new reminder for the pet (not stored yet): enabled, this month, at the current time.
     */
    AlarmValue createNewAlarm(long petId);

    /**
     * The stored reminder, as a copy to edit; empty when there is none.
     */
    Maybe<AlarmValue> getAlarm(int id);

    /**
     * Stores a new (id 0) or changed reminder and schedules or cancels it; gives it with its id.
     */
    Single<AlarmValue> save(AlarmValue alarm);
}
