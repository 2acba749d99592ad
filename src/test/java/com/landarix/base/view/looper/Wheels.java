/*
 * Moves a picker wheel by whole rows with one synthetic touch drag, then runs the main looper so
 * the wheel settles before the caller reads its value.
 */
package com.landarix.base.view.looper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** Drags a wheel (five rows high) by whole rows, slowly, and lets it settle. */
public class Wheels {
    public static void drag(View wheel, int rows) {
        // One row is a fifth of the height, and positive rows move the finger upward. For example,
        // height 500 and rows 2 give y = 250 and toY = 250 - 200 = 50.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, toY = y - rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second between down and move, and another before up, keeps the gesture slow, so no
        // fling carries the wheel past the target rows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
        // One second of looper time lets the wheel's settling scroll complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
