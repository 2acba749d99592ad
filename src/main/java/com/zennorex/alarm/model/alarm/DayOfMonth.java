/*
 * Counts the days from a given moment to the next day of the month listed in an AlarmValue,
 * optionally one day fewer. The listed days are sorted and the first one not earlier than today is
 * taken. If there is none, the first listed day is placed in the earliest following month long
 * enough to hold it. The count comes either from plain day arithmetic within the current month or
 * from the rounded millisecond gap between two calendars.
 */
package com.zennorex.alarm.model.alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DayOfMonth {
    private AlarmValue value;

    public DayOfMonth(AlarmValue value) {
        this.value = value;
    }

    public int getNextAlarmDay(Calendar now, boolean before) {
        // Every date move happens on this clone, so the caller's now is never changed.
        Calendar c = (Calendar) now.clone();

        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        int currentMonth = now.get(Calendar.MONTH);
        currentMonth += 1; // 0 is JANUARY so we just increment to get a *correct* human's
        // month
        int currentYear = now.get(Calendar.YEAR);

        // A sorted copy, leaving the alarm's own list untouched; the list must hold at least one
        // day, or runDays.get(0) below throws.
        List<Integer> runDays = new ArrayList<Integer>(value.getDaysOfMonthList());
        Collections.sort(runDays);

        Integer nextRunDay = null;
        // The first day at or after today wins, so with days {5, 25} on the 20th, nextRunDay is
        // 25.
        for (Integer runDay : runDays) {
            if (runDay >= currentDay) {
                nextRunDay = runDay;
                break;
            }
        }

        // No listed day is left this month, e.g. days {5, 10} on the 20th, so counting wraps to
        // the first listed day.
        if (nextRunDay == null) {
            int firstRunDay = runDays.get(0);

            // fast forward
            c.set(Calendar.DAY_OF_MONTH, 1); // first, so a short next month cannot overflow into the one after
            // currentMonth is one-based here, so as a zero-based index it names the following
            // month; day 1 was set first so the month length read next is the new month's.
            c.set(Calendar.MONTH, currentMonth);
            int daysMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Skips months too short for the day, e.g. a 31 when the next month has 30 days.
            while (firstRunDay > daysMonth) {
                if (currentMonth == 12) {
                    currentYear++;
                    currentMonth = 1;
                }
                currentMonth++;

                c.set(Calendar.MONTH, currentMonth - 1); // -1 is here since
                // JANUARY is actually 0
                c.set(Calendar.YEAR, currentYear);
                daysMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            c.set(Calendar.DAY_OF_MONTH, firstRunDay);

            long millisecondsDifference = c.getTimeInMillis() - now.getTimeInMillis();
            // c keeps now's time of day, so this is whole days give or take a clock change's hour:
            // rounding counts the calendar days.
            int daysBetween = (int) Math.round(millisecondsDifference / (double) (1000 * 60 * 60 * 24));

            // before shifts the result one day earlier: 15 days from 20 April to 5 May becomes 14.
            if (before == true) {
                daysBetween = daysBetween - 1;
            }

            return daysBetween;
        } else {
            int daysMonth = now.getActualMaximum(Calendar.DAY_OF_MONTH);
            int daysBetween;

            // Same-month case: on the 20th with nextRunDay 25 the answer is 5.
            if ((nextRunDay >= currentDay) && (nextRunDay <= daysMonth)) {
                daysBetween = nextRunDay - currentDay;
            } else {
                // fast forward
                while (currentDay < nextRunDay) {

                    if (currentMonth == 12) {
                        currentYear++;
                        currentMonth = 1;
                    }
                    currentMonth++;

                    c.set(Calendar.MONTH, currentMonth - 1); // -1 is here since
                    // JANUARY is actually 0
                    c.set(Calendar.YEAR, currentYear);
                    currentDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                c.set(Calendar.DAY_OF_MONTH, nextRunDay);
                long millisecondsDifference = c.getTimeInMillis() - now.getTimeInMillis();
                daysBetween = (int) Math.round(millisecondsDifference / (double) (1000 * 60 * 60 * 24));
            }
            if (before == true) {
                daysBetween = daysBetween - 1;
            }
            return daysBetween;
        }
    }
}
