/*
 * Implements IAlarmsManager over the pet_alarm table and the OS alarm scheduler. The constructor
 * subscribes to the table. It maps each emitted list to AlarmValues and pushes it into the Store's
 * alarms subject, and it schedules every reminder when the subject has no value yet. save upserts
 * the row and then schedules the saved value. schedule asks nextTime for the next moment and
 * either sets or cancels the OS alarm under the reminder's id. enable and delete subscribe on
 * their own and only log failures.
 */
package com.zennorex.alarm.model.alarm;

import com.landarix.base.logger.Logger;
import com.zennorex.alarm.base.configuration.Store;
import com.zennorex.alarm.data.db.alarm.AlarmEntity;
import com.zennorex.alarm.data.db.alarm.AlarmManager;
import com.zennorex.alarm.interfaces.IAlarmsManager;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * The reminders manager: writes through the pet_alarm table, which the Store follows, and keeps
 * each reminder's OS alarm at its next time.
 */
public class Alarms implements IAlarmsManager {

    /**
     * This is the database's AlarmManager, not android.app.AlarmManager.
     */
    private final AlarmManager alarmTable;
    private final ContainerFactory factory;
    private final IAlarmsScheduler scheduler;
    private final Calendars calendars;
    private final Logger logger;

    public Alarms(Store store, AlarmManager alarmTable, ContainerFactory factory, IAlarmsScheduler scheduler,
                  Calendars calendars, Logger logger) {
        this.alarmTable = alarmTable;
        this.factory = factory;
        this.scheduler = scheduler;
        this.calendars = calendars;
        this.logger = logger;
        alarmTable.observeAllAlarm().subscribe(entities -> {
            List<AlarmValue> values = new ArrayList<>();
            for (AlarmEntity entity : entities) {
                values.add(factory.create(entity).getValue());
            }
            // The OS alarms do not outlive a reboot, so the first list schedules them all again.
            if (!store.getAlarmsSubject().hasValue()) {
                for (AlarmValue value : values) schedule(value);
            }
            store.getAlarmsSubject().onNext(values);
        }, e -> logger.e("reading reminders: " + e));
    }

    @Override
    public void enable(AlarmValue alarm, boolean enable) {
        // Works on a copy built from the entity, so the caller's value, such as a list item, is
        // not changed before the save.
        AlarmValue changed = new AlarmValue(alarm.toEntity());
        changed.setEnabled(enable);
        save(changed).subscribe(saved -> { }, e -> logger.e("saving reminder: " + e));
    }

    @Override
    public void delete(AlarmValue alarm) {
        // Cancels the OS alarm before the row is deleted, whether or not the delete then succeeds.
        scheduler.removeAlarm(alarm.getId());
        alarmTable.deleteAlarm(alarm.toEntity()).subscribe(() -> { }, e -> logger.e("deleting reminder: " + e));
    }

    @Override
    public AlarmValue createNewAlarm(long petId) {
        Calendar now = calendars.now();
        AlarmValue alarm = new AlarmValue();
        alarm.setPetId(petId);
        alarm.setHour(now.get(Calendar.HOUR_OF_DAY));
        alarm.setMinutes(now.get(Calendar.MINUTE));
        alarm.setYear(now.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, and adding 1 gives the 1..12 month AlarmValue keeps: March
        // gives 2 + 1 = 3. No days are set, so nextTime returns null until the editor adds some.
        alarm.setMonth(now.get(Calendar.MONTH) + 1);
        return alarm;
    }

    @Override
    public Maybe<AlarmValue> getAlarm(int id) {
        return alarmTable.getAlarmById(id).map(entity -> factory.create(entity).getValue());
    }

    @Override
    public Single<AlarmValue> save(AlarmValue alarm) {
        AlarmEntity entity = alarm.toEntity();
        return alarmTable.upsertAlarm(entity).map(id -> {
            // Builds the result from the entity that was passed in, not from the id the upsert
            // emits.
            AlarmValue saved = factory.create(entity).getValue();
            schedule(saved);
            return saved;
        });
    }

    private void schedule(AlarmValue alarm) {
        // A disabled reminder, or one with no time left, cancels any pending OS alarm for its id.
        Calendar next = alarm.isEnabled() ? nextTime(alarm) : null;
        if (next == null) {
            scheduler.removeAlarm(alarm.getId());
        } else {
            scheduler.setAlarm(alarm.getId(), CalendarType.NORMAL, next, alarm);
        }
    }

    /**
     * The first listed day and time after now, or null when none is left (or no day is listed).
     */
    private Calendar nextTime(AlarmValue alarm) {
        // An empty day set never fires, monthly or not.
        if (alarm.getDaysOfMonthList().isEmpty()) return null;
        Calendar now = calendars.now();
        if (!alarm.getMonthlyRemind()) {
            // For a reminder that is not monthly, the listed days of the stored year and month are
            // tried in ascending order at the reminder's time, and the first one after now is
            // returned. Days {5, 20} at 09:00 in month 3, with now March 10, give March 20 at
            // 09:00. If every day has passed, the result is null and schedule cancels the alarm.
            for (int day : new TreeSet<>(alarm.getDaysOfMonthList())) {
                Calendar at = at(now, alarm);
                // The stored month is 1..12 and Calendar.set takes 0..11, hence the -1.
                at.set(alarm.getYear(), alarm.getMonth() - 1, day);
                if (at.after(now)) return at;
            }
            return null;
        }
        Calendar from = (Calendar) now.clone();
        while (true) {
            // Counted in UTC, where every day is 24 hours long.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
            Calendar at = at(from, alarm);
            // Adds the day offset that DayOfMonth gives for from's date to from's date at the
            // reminder's time.
            at.add(Calendar.DAY_OF_MONTH, new DayOfMonth(alarm).getNextAlarmDay(utc, false));
            if (at.after(now)) return at;
            // today's time has passed: the next day from tomorrow on
            from.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * A copy of the given day with the reminder's hour and minute. Seconds and milliseconds are
     * zeroed, so the alarm lands on the minute and the after(now) checks compare whole minutes.
     */
    private static Calendar at(Calendar day, AlarmValue alarm) {
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        at.set(Calendar.MINUTE, alarm.getMinutes());
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }
}
