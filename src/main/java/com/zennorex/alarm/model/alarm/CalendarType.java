/*
 * Kinds of alarm event that IAlarmsScheduler.setAlarm tells apart.
 */
package com.zennorex.alarm.model.alarm;

public enum CalendarType {
    NORMAL, SNOOZE, PREALARM, AUTOSILENCE
}
