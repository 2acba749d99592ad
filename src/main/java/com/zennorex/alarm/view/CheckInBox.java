/*
 * Builds its own rounded background from two colours and rebuilds it on every setter call.
 */
package com.zennorex.alarm.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The Home check-in button: a box around its label whose background is one colour at rest and
 * another while pressed.
 */
public class CheckInBox extends FrameLayout {
    /**
     * Both colours start at 0, fully transparent, until their setters run.
     */
    private int layoutBackground;
    private int layoutBackgroundTrue;

    public CheckInBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        updateBackground();
    }

    /**
     * The colour while pressed.
     */
    public void setLayoutBackgroundTrue(int color) {
        layoutBackgroundTrue = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and the empty set matches any
        // state, so the pressed entry must come first.
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(layoutBackgroundTrue));
        drawable.addState(new int[]{}, shape(layoutBackground));
        setBackground(drawable);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // 8 dp converted to pixels, for example 24 px at density 3.
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
