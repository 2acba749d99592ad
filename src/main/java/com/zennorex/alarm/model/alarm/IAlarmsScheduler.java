/*
 * Schedules and cancels alarms by id: exact alarms carry a type and AlarmValue, inexact ones only
 * a time.
 */
package com.zennorex.alarm.model.alarm;

import java.util.Calendar;

public interface IAlarmsScheduler {

    void setAlarm(int alarmId, CalendarType type, Calendar cal, AlarmValue value);

    void setInexactAlarm(int id, Calendar cal);

    void removeAlarm(int alarmId);

    void removeInexactAlarm(int id);


}
