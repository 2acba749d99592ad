/*
 * Turns a fired reminder alarm into a high-priority notification, then schedules the reminder's
 * next time. The extras that AlarmsScheduler puts on the intent carry the reminder id and label.
 * The id is used three ways: as the notification id, as the request code of the tap intent, and as
 * the key for loading the stored reminder. After notifying, the stored reminder is loaded through
 * IAlarmsManager and saved again, and Alarms.save then sets its next time. goAsync keeps the
 * broadcast alive until that chain ends.
 */
package com.zennorex.alarm.model.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;

import com.zennorex.alarm.base.configuration.InjectKt;
import com.zennorex.alarm.interfaces.IAlarmsManager;

import java.util.Date;

/**
 * Reached by a reminder's OS alarm: tells the user with a notification naming the reminder, then
 * schedules the reminder's next time.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * These keys are package-private so that AlarmsScheduler writes the same keys this receiver
     * reads.
     */
    static final String EXTRA_ID = "extra_alarm_id";
    static final String EXTRA_LABEL = "extra_alarm_label";
    static final String EXTRA_TYPE = "extra_alarm_type";
    static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the extra is missing. The inexact-alarm intent carries an id but
        // no label, so its notification gets the "Pet reminder" title.
        int id = intent.getIntExtra(EXTRA_ID, -1);
        String label = intent.getStringExtra(EXTRA_LABEL);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every firing from API 26 on; the OS ignores a repeat creation of an existing
            // channel with the same id.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(TextUtils.isEmpty(label) ? "Pet reminder" : label)
                .setContentText("Reminder at " + DateFormat.getTimeFormat(context).format(new Date()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        // The notification id is the reminder id, so a later firing of the same reminder replaces
        // an unread notification instead of adding a second one.
        nm.notify(id, builder.build());

        IAlarmsManager alarms = InjectKt.globalInject(IAlarmsManager.class).getValue();
        final PendingResult result = goAsync();
        // Saving the stored reminder again schedules its next time.
        alarms.getAlarm(id).flatMapSingleElement(alarms::save).doFinally(() -> {
            if (result != null) result.finish();
        }).subscribe(alarm -> { }, e -> { });
    }
}
