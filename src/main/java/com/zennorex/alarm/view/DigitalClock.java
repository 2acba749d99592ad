/*
 * Text view showing a time. With live on, a runnable that reposts itself refreshes the text at
 * each minute change while the view is attached.
 */
package com.zennorex.alarm.view;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

/**
 * Shows a time as "HH:mm" or "h:mm AM", after the system's 24-hour setting. Live, it follows the
 * clock minute by minute.
 */
public class DigitalClock extends AppCompatTextView {
    private boolean live;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateTime(Calendar.getInstance());
            // Waits until the next whole minute; 12,500 ms into a minute gives a delay of 47,500
            // ms.
            postDelayed(this, 60_000 - System.currentTimeMillis() % 60_000);
        }
    };

    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLive(boolean live) {
        this.live = live;
        // Clearing first keeps at most one tick queued.
        removeCallbacks(tick);
        // A detached clock starts ticking from onAttachedToWindow instead.
        if (live && isAttachedToWindow()) {
            tick.run();
        }
    }

    public void updateTime(Calendar calendar) {
        // The pattern is chosen from the system setting on every update, so a changed setting
        // shows up on the next tick.
        setText(DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm a", calendar));
    }

    /**
     * Expired alarms are drawn grey.
     */
    public void setClockTimeColor(boolean expired) {
        setTextColor(Color.parseColor(expired ? "#E2E2E2" : "#222222"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (live) {
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks but keeps live, so reattaching resumes them.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
