/*
 * Drags the wheels of both time pickers and checks the string each sends to its listener. The
 * 24-hour view reports hour:minute. The other reports hour:minute plus a third field, which
 * becomes 1 after the fourth wheel moves by one row. In both, the numbers are unpadded.
 */
package com.landarix.base.view.looper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app's start
public class TimePickersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A one-element array lets the lambdas store a value while staying effectively final. Each
     * test gets its own instance.
     */
    private final String[] picked = new String[1];

    @Test
    public void hour24PickerReportsPickedTime() {
        Hour24PickerView picker = new Hour24PickerView(activity);
        picker.setOnSelectedDateChangedListener(s -> picked[0] = s);
        // Attaching the picker and idling lays out its wheels, which gives them the width and
        // height that Wheels.drag measures from.
        activity.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();

        Wheels.drag(picker.getChildAt(0), 1); // hour 0 starts on "00": on to "01"
        Wheels.drag(picker.getChildAt(2), 5); // minute 0 starts on "00": on to "05"
        // The listener keeps only the latest value, which by now reflects both drags.
        assertEquals("1:5", picked[0]);
    }

    @Test
    public void numberPickerReportsPickedTime() {
        NumberPickerView picker = new NumberPickerView(activity);
        picker.setOnSelectedDateChangedListener(s -> picked[0] = s);
        activity.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();

        Wheels.drag(picker.getChildAt(0), 9);  // "09"
        Wheels.drag(picker.getChildAt(2), 30); // minute 0 starts on "00": on to "30"
        Wheels.drag(picker.getChildAt(3), 1);  // PM
        // 9 and 30 come out without padding, and 1 follows the PM drag.
        assertEquals("9:30:1", picked[0]);
    }
}
