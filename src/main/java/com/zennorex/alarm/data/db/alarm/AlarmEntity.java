/*
 * Plain holder for one pet_alarm row, which AlarmDAO_Impl reads and writes field by field. The
 * defaults below are what a newly built reminder stores.
 */
package com.zennorex.alarm.data.db.alarm;

import java.util.TreeSet;

/**
 * One row of pet_alarm: a pet's reminder at hour:minutes on the listed days of month, either of
 * year/month (month 1..12) or, with monthlyRemind, of every month. id 0 means not stored yet.
 */
public class AlarmEntity {

    /**
     * Stays 0 until the row is stored. Inserts bind it through nullif, so the database assigns the
     * key.
     */
    private int id;

    private long petId;

    private int hour;

    private int minutes;

    /**
     * Kept as a TreeSet so that days stay sorted and unique. It is stored as JSON text and is
     * never null after a read.
     */
    private TreeSet<Integer> days = new TreeSet<>();

    private int year;

    private int month;

    private boolean monthlyRemind;

    /**
     * New reminders start enabled; the flag is stored as 1 or 0.
     */
    private boolean enabled = true;

    /**
     * Defaults to empty, but a null label is stored as NULL and read back as null.
     */
    private String label = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPetId() {
        return petId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public TreeSet<Integer> getDays() {
        return days;
    }

    public void setDays(TreeSet<Integer> days) {
        this.days = days;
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

    public boolean isMonthlyRemind() {
        return monthlyRemind;
    }

    public void setMonthlyRemind(boolean monthlyRemind) {
        this.monthlyRemind = monthlyRemind;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
