package com.zennorex.alarm.util;

import java.util.Calendar;

/**
 * Month sizes for the calendar grids; months are 1 to 12.
 */
public class CalenderUtils {

    public static int getMonthDaysCount(int year, int month) {
        return firstDay(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Cells before day 1 in a seven-column grid whose weeks start on Sunday (the weekday header).
     */
    public static int getMonthViewStartDiff(int year, int month) {
        return firstDay(year, month).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private static Calendar firstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }
}
