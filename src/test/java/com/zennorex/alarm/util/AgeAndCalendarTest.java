/*
 * Checks the pet age text from `petAgeText` across year boundaries, and the month grid helpers in
 * `CalenderUtils`. The tests run on a plain Application.
 */
package com.zennorex.alarm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgeAndCalendarTest {

    /**
     * Months here are 1-based, while GregorianCalendar counts from 0, hence `m - 1` for both
     * dates.
     */
    private static String age(int y, int m, int d, int nowY, int nowM, int nowD) {
        return ViewBindingAdaptersKt.petAgeText(new GregorianCalendar(y, m - 1, d).getTime(),
                new GregorianCalendar(nowY, nowM - 1, nowD));
    }

    @Test
    public void ageBorrowsAYearAcrossNewYear() {
        // From 20 Dec 2020 to 10 Jan 2021 the year count is 1 but the months are behind, so a year
        // is borrowed and the text is "1 month". 10 Mar 2019 to 15 Jan 2021 likewise gives "1 year
        // 11 months".
        assertEquals("1 month", age(2020, 12, 20, 2021, 1, 10));
        assertEquals("11 months", age(2020, 3, 10, 2021, 1, 15));
        assertEquals("1 year 11 months", age(2019, 3, 10, 2021, 1, 15));
        assertEquals("4 years", age(2020, 1, 5, 2023, 12, 20));
    }

    @Test
    public void monthGridStartsOnSunday() {
        // 1 March 2024 is a Friday, five cells after Sunday. 1 September 2024 is a Sunday, so its
        // diff is 0. February 2024 is a leap month with 29 days.
        assertEquals(5, CalenderUtils.getMonthViewStartDiff(2024, 3));
        assertEquals(0, CalenderUtils.getMonthViewStartDiff(2024, 9));
        assertEquals(29, CalenderUtils.getMonthDaysCount(2024, 2));
    }
}
