/*
 * Maps reminder ids to broadcast PendingIntents aimed at AlarmReceiver. Exact and inexact alarms
 * use different actions, so one id can hold one of each without either replacing the other. The
 * remove methods rebuild an intent with the same action, class and request code, which is what
 * PendingIntent matching compares; extras do not count, so removeAlarm needs no label or type.
 */
package com.zennorex.alarm.model.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules reminders with the OS alarm service; each fires AlarmReceiver with the reminder's id
 * and label. The exact alarm falls back to an inexact one where exact alarms are not allowed.
 */
public class AlarmsScheduler implements IAlarmsScheduler {

    static final String ACTION_FIRED = "com.zennorex.alarm.ALARM_FIRED";
    static final String ACTION_INEXACT = "com.zennorex.alarm.ALARM_INEXACT";

    private final Context context;
    private final AlarmManager am;

    public AlarmsScheduler(Context context) {
        // Keeps the application context, so a scheduler built from an activity does not hold that
        // activity.
        this.context = context.getApplicationContext();
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void setAlarm(int alarmId, CalendarType type, Calendar cal, AlarmValue value) {
        Intent intent = new Intent(ACTION_FIRED)
                .putExtra(AlarmReceiver.EXTRA_ID, alarmId)
                .putExtra(AlarmReceiver.EXTRA_LABEL, value.getLabel())
                .putExtra(AlarmReceiver.EXTRA_TYPE, type.name());
        // The request code is the reminder id. FLAG_UPDATE_CURRENT makes a rescheduled reminder
        // replace both the extras and the time of its earlier alarm.
        PendingIntent pi = pendingIntent(intent, alarmId);
        long at = cal.getTimeInMillis();
        // From API 31 on, without exact-alarm permission, the OS may delay the inexact fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, at, pi);
        }
    }

    @Override
    public void setInexactAlarm(int id, Calendar cal) {
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                pendingIntent(new Intent(ACTION_INEXACT).putExtra(AlarmReceiver.EXTRA_ID, id), id));
    }

    @Override
    public void removeAlarm(int alarmId) {
        am.cancel(pendingIntent(new Intent(ACTION_FIRED), alarmId));
    }

    @Override
    public void removeInexactAlarm(int id) {
        am.cancel(pendingIntent(new Intent(ACTION_INEXACT), id));
    }

    /**
     * Sets the explicit AlarmReceiver target on every intent before the PendingIntent is looked up
     * or created.
     */
    private PendingIntent pendingIntent(Intent intent, int id) {
        intent.setClass(context, AlarmReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is added from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }
}
