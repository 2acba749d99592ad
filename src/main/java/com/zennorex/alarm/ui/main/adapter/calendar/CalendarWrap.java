/*
 * Plain holder for one calendar grid cell. Equality and hashing use only year, month and day, so
 * flags such as selected or remind don't affect lookups in lists or hash sets. Two cells for March
 * 5 with different flags are equal, and a set keeps only one of them.
 */
package com.zennorex.alarm.ui.main.adapter.calendar;

import java.util.Objects;

/**
 * One cell of the calendar grids: a date (month 1..12, day 0 = none) and its display flags.
 * Two wraps are equal when they name the same date.
 */
public class CalendarWrap {

    private int year;
    private int month;
    private int day;

    private boolean checkIn;
    private boolean selected;
    private boolean currentDay;
    private boolean currentMonth;
    private boolean remind;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarWrap)) return false;
        CalendarWrap that = (CalendarWrap) o;
        // Cells with day 0 and the same year and month are equal to each other.
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal cells always get the same
        // hash.
        return Objects.hash(year, month, day);
    }
}
