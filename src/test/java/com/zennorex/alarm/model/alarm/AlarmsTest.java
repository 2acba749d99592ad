/*
 * Drives the alarm model against Robolectric's shadows of the platform alarm and notification
 * services. Each test builds its own Alarms over a new Store, with a clock pinned to 10:00 on the
 * 30th of January. It saves reminders through save, then reads back the earliest trigger time the
 * OS shadow holds, the lists the Store emits, or the notifications posted. setUp first blocks
 * until the app-wide Store emits, so the app's own manager is done with the empty table before
 * this Alarms schedules anything. Enabling and disabling reach the OS shadow asynchronously, so
 * those steps are polled with await.
 */
package com.zennorex.alarm.model.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.landarix.base.logger.Logger;
import com.zennorex.alarm.base.configuration.InjectKt;
import com.zennorex.alarm.base.configuration.Store;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Save and enable calls made through Alarms show up here as pending platform alarms, and every
     * trigger-time assertion reads them from this shadow.
     */
    private final ShadowAlarmManager osAlarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final Store store = new Store();
    private Alarms alarms;

    @Before
    public void setUp() {
        // the app's own manager has read the (empty) table and scheduled what it holds
        InjectKt.globalInject(Store.class).getValue().alarms().blockingFirst();
        // The clock supplier returns a clone on each call, so code that moves its Calendar cannot
        // shift the test's "now".
        Calendar now = new GregorianCalendar(2023, Calendar.JANUARY, 30, 10, 0);
        // The database AlarmManager is written out in full because its simple name clashes with
        // the imported android.app.AlarmManager.
        alarms = new Alarms(store, new com.zennorex.alarm.data.db.alarm.AlarmManager(app), new ContainerFactory(),
                new AlarmsScheduler(app), () -> (Calendar) now.clone(), Logger.create("test", Logger.LogLevel.DBG));
    }

    /**
     * Builds an alarm with a fixed label, minute 0 and the given hour on the given days of the
     * month, then blocks until save returns the stored value, whose id the tests compare. The
     * TreeSet sorts the days and drops duplicates.
     */
    private AlarmValue save(boolean monthly, int hour, Integer... days) {
        AlarmValue alarm = alarms.createNewAlarm(3);
        alarm.setLabel("Feed Rex");
        alarm.setMonthlyRemind(monthly);
        alarm.setHour(hour);
        alarm.setMinutes(0);
        alarm.setDaysOfMonthList(new java.util.TreeSet<>(Arrays.asList(days)));
        return alarms.save(alarm).blockingGet();
    }

    /**
     * Trigger time, in epoch milliseconds, of the earliest alarm the shadow holds, which the tests
     * compare to Calendar millis built in the default time zone.
     */
    private long scheduledAt() {
        return osAlarms.peekNextScheduledAlarm().triggerAtTime;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, then asserts once more, so a condition
     * that is still false fails the test instead of letting it pass.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void enablingSchedulesTheNextTimeAndDisablingCancels() throws Exception {
        // The clock reads 10:00 on the 30th, so 9:00 on the 30th has already passed and the first
        // trigger is 9:00 on the 31st.
        AlarmValue alarm = save(false, 9, 30, 31);
        long jan31 = new GregorianCalendar(2023, Calendar.JANUARY, 31, 9, 0).getTimeInMillis();
        assertEquals(jan31, scheduledAt());

        // Each step is awaited before the next, because the shadow changes asynchronously.
        // Re-enabling must land on the same trigger as the first save.
        alarms.enable(alarm, false);
        await(() -> osAlarms.getScheduledAlarms().isEmpty());
        alarms.enable(alarm, true);
        await(() -> !osAlarms.getScheduledAlarms().isEmpty());
        assertEquals(jan31, scheduledAt());
    }

    @Test
    public void monthlyReminderSkipsTheMonthTooShortForItsDay() {
        // On the 30th of January, the 29th at 9:00 has passed, and February of that year has only
        // 28 days. The next fit is therefore the 29th of March.
        save(true, 9, 29);
        assertEquals(new GregorianCalendar(2023, Calendar.MARCH, 29, 9, 0).getTimeInMillis(), scheduledAt());
    }

    @Test
    public void nextMonthlyDayCountsCalendarDaysOverAClockChange() {
        AlarmValue alarm = alarms.createNewAlarm(3);
        alarm.setDaysOfMonthList(new java.util.TreeSet<>(List.of(5)));
        // 16 days, one of them an hour short (the clocks go forward on March 26th)
        Calendar berlin = new GregorianCalendar(java.util.TimeZone.getTimeZone("Europe/Berlin"));
        berlin.set(2023, Calendar.MARCH, 20, 10, 0);
        assertEquals(16, new DayOfMonth(alarm).getNextAlarmDay(berlin, false));
    }

    @Test
    public void storeEmitsTheNewListAfterEachChangeAndDeleteRemoves() {
        AlarmValue first = save(false, 9, 31);
        // The filter skips emissions of other sizes, so each assertion waits for the list that
        // follows this change rather than reading an earlier one. The expected order is the order
        // of saving.
        assertEquals(Arrays.asList(first.getId()), ids(store.alarms().filter(l -> l.size() == 1).blockingFirst()));
        AlarmValue second = save(true, 8, 1);
        assertEquals(Arrays.asList(first.getId(), second.getId()), ids(store.alarms().filter(l -> l.size() == 2).blockingFirst()));

        alarms.delete(first);
        assertEquals(Arrays.asList(second.getId()), ids(store.alarms().filter(l -> l.size() == 1).blockingFirst()));
        // Mapping a found alarm to true, with false as the default when nothing is emitted, turns
        // the lookup of the deleted id into a presence check.
        assertFalse(alarms.getAlarm(first.getId()).map(a -> true).blockingGet(false));
    }

    private static List<Integer> ids(List<AlarmValue> values) {
        Integer[] ids = new Integer[values.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = values.get(i).getId();
        return Arrays.asList(ids);
    }

    @Test
    public void firedAlarmPostsANotificationNamingTheReminder() {
        save(false, 9, 31);
        // Firing delivers the earliest pending alarm's intent. Idling the main looper then runs
        // what the app posts there before the notification is looked up.
        osAlarms.fireAlarm(osAlarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Feed Rex", shadowOf(posted.get(0)).getContentTitle().toString());
    }
}
