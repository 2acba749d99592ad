package com.zennorex.alarm.model.alarm;

/**
 * The weekdays an alarm repeats on, coded as a bit mask (bit 0 = Monday).
 */
public class DaysOfWeek {

    private final int coded;

    public DaysOfWeek(int coded) {
        this.coded = coded;
    }

    public int getCoded() {
        return coded;
    }
}
