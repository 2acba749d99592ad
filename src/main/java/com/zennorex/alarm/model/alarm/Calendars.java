/*
 * Gives the current time as a Calendar through one method.
 */
package com.zennorex.alarm.model.alarm;

import java.util.Calendar;

public interface Calendars {
    Calendar now();
}
