/*
 * Plain holder for one pet's check-ins in a single month, with one getter and setter per field.
 * Nothing here checks that year, month or the day numbers form a real date, and nothing ties the
 * day set to the day count.
 */
package com.zennorex.alarm.data.db.checkIn;

import java.util.TreeSet;

/**
 * One row of pet_checkIn: the days of one month a pet was checked in.
 */
public class CheckInEntity {

    private long id;

    private long petUid;

    private int year;

    /**
     * 1..12
     */
    private int month;

    /**
     * Because this is a TreeSet, the days come out ascending and adding a day twice keeps one
     * copy. setDayList stores the given reference as is, so a null passed in stays null.
     */
    private TreeSet<Integer> dayList = new TreeSet<>();

    /**
     * This count is set on its own. No code here derives it from dayList, so the two can disagree.
     */
    private int days;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPetUid() {
        return petUid;
    }

    public void setPetUid(long petUid) {
        this.petUid = petUid;
    }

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

    public TreeSet<Integer> getDayList() {
        return dayList;
    }

    public void setDayList(TreeSet<Integer> dayList) {
        this.dayList = dayList;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
