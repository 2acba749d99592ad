/*
 * Comparators that order AlarmValue objects by hour, by minutes, or by a rank taken from the coded
 * repeat bits. Each is independent, so callers can combine them with Comparator chaining.
 */
package com.zennorex.alarm.ui.presenter;

import com.zennorex.alarm.model.alarm.AlarmValue;

import java.util.Comparator;

public class Comparators {
    public static final class HourComparator implements Comparator<AlarmValue> {
        @Override
        public int compare(AlarmValue o1, AlarmValue o2) {
            return Integer.compare(o1.getHour(), o2.getHour());
        }
    }

    public static final class MinuteComparator implements Comparator<AlarmValue> {
        @Override
        public int compare(AlarmValue o1, AlarmValue o2) {
            return Integer.compare(o1.getMinutes(), o2.getMinutes());
        }
    }

    public static final class RepeatComparator implements Comparator<AlarmValue> {
        @Override
        public int compare(AlarmValue o1, AlarmValue o2) {
            return Integer.compare(getPrio(o1), getPrio(o2));
        }

        /**
         * Ranks the coded day bits: all seven set gives 1, only the low five gives 2, only the
         * high two gives 3, and any other pattern gives 0, so ascending order puts other patterns
         * first.
         */
        private int getPrio(AlarmValue alarm) {
            switch (alarm.getDaysOfWeek().getCoded()) {
                case (0b1111111):
                    return 1;
                case (0b0011111):
                    return 2;
                case (0b1100000):
                    return 3;
                default:
                    return 0;
            }
        }
    }
}
