package com.landarix.base.view.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.landarix.base.view.looper.loopview.LoopView;

/**
 * A row of wheels: each shares the width equally, a narrow one (a separator) keeps its text width.
 */
public class PickerViewGroup extends LinearLayout {

    public PickerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    protected void settlePickerView(LoopView pickerView) {
        settlePickerView(pickerView, false);
    }

    protected void settlePickerView(LoopView pickerView, boolean narrow) {
        addView(pickerView, narrow ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
