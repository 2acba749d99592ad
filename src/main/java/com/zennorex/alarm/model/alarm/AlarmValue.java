/*
 * Holds one reminder's editable fields and converts them to and from its pet_alarm row
 * (AlarmEntity). The entity constructor and toEntity copy every stored field, and each copies the
 * day set into a fresh TreeSet, so a value and an entity never share one set. Alarms builds values
 * through ContainerFactory and AlarmStore and turns them back with toEntity before each save.
 */
package com.zennorex.alarm.model.alarm;

import com.zennorex.alarm.data.db.alarm.AlarmEntity;

import java.util.Set;
import java.util.TreeSet;

/**
 * A pet's reminder as the screens see it: at hour:minutes on the days of month of year/month
 * (month 1..12), or of every month with monthlyRemind. checked and expire are list state only and
 * are not stored.
 */
public class AlarmValue {

    /**
     * Reminders here repeat by day of month, never by weekday.
     */
    private static final DaysOfWeek NO_WEEKDAYS = new DaysOfWeek(0);

    /**
     * 0 for a value built by the empty constructor, as createNewAlarm does; stored rows bring
     * their own id through the entity constructor.
     */
    private int id;
    private long petId;
    /**
     * 0..23, from Calendar.HOUR_OF_DAY in createNewAlarm or from the editor's 12-hour pick plus 12
     * for PM.
     */
    private int hour;
    private int minutes;
    /**
     * TreeSet keeps the day numbers unique and ascending; the same day added twice is kept once.
     */
    private Set<Integer> daysOfMonthList = new TreeSet<>();
    private int year;
    private int month;
    private boolean monthlyRemind;
    /**
     * New values start enabled with an empty label.
     */
    private boolean enabled = true;
    private String label = "";
    private boolean checked;
    private boolean expire;

    public AlarmValue() {
    }

    public AlarmValue(AlarmEntity entity) {
        id = entity.getId();
        petId = entity.getPetId();
        hour = entity.getHour();
        minutes = entity.getMinutes();
        // Copies the row's days so that later edits here don't change the entity.
        daysOfMonthList = new TreeSet<>(entity.getDays());
        year = entity.getYear();
        month = entity.getMonth();
        monthlyRemind = entity.isMonthlyRemind();
        enabled = entity.isEnabled();
        label = entity.getLabel();
    }

    public AlarmEntity toEntity() {
        AlarmEntity entity = new AlarmEntity();
        entity.setId(id);
        entity.setPetId(petId);
        entity.setHour(hour);
        entity.setMinutes(minutes);
        entity.setDays(new TreeSet<>(daysOfMonthList));
        entity.setYear(year);
        entity.setMonth(month);
        entity.setMonthlyRemind(monthlyRemind);
        entity.setEnabled(enabled);
        entity.setLabel(label);
        return entity;
    }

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

    /**
     * Returns the live set: changes made through it change this value. The setter copies instead.
     */
    public Set<Integer> getDaysOfMonthList() {
        return daysOfMonthList;
    }

    public void setDaysOfMonthList(Set<Integer> daysOfMonthList) {
        // Copies the given set, so a read-only set such as Kotlin's setOf can be passed, and later
        // edits here don't reach the caller's set.
        this.daysOfMonthList = new TreeSet<>(daysOfMonthList);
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

    public boolean getMonthlyRemind() {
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public DaysOfWeek getDaysOfWeek() {
        return NO_WEEKDAYS;
    }
}
