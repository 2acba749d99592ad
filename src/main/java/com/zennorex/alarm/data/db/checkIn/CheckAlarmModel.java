/*
 * Bundles a pet's check-in days grouped by month with the days that carry alarms, so
 * CheckInManager can return both as one result.
 */
package com.zennorex.alarm.data.db.checkIn;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CheckAlarmModel {

    /**
     * Keys are the year and zero-padded month joined by a hyphen, and each value is that month's
     * set of checked-in day numbers.
     */
    private Map<String, Set<Integer>> days = new ConcurrentHashMap<>();

    //闹钟时间
    private HashSet<Integer> alarmDays = new HashSet<>();

    public CheckAlarmModel() {
    }

    public Map<String, Set<Integer>> getDays() {
        return days;
    }

    public void setDays(Map<String, Set<Integer>> days) {
        this.days = days;
    }

    public HashSet<Integer> getAlarmDays() {
        return alarmDays;
    }

    public void setAlarmDays(HashSet<Integer> alarmDays) {
        this.alarmDays = alarmDays;
    }
}
