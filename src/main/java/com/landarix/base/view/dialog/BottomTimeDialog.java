/*
 * Shows a date picker in a bottom dialog, seeded from a dash-separated year-month-day string. When
 * the tick is pressed, it hands the chosen date back as a dash-separated string.
 */
package com.landarix.base.view.dialog;

import android.content.Context;

import com.landarix.base.R;
import com.landarix.base.view.looper.DataPickerView;

/**
 * 提示用户的对话框
 *
 */

public class BottomTimeDialog extends BottomDialog {
    private DataPickerView datePickerView;
    private String selectDate = "";
    private OnSelectedListener mOnSelectedListener;

    /**
     * 初始化一个日期选择弹窗
     */
    public BottomTimeDialog(Context context, String date) {
        super(context);
        setContentView(R.layout.dialog_bottom_selector_time);
        datePickerView = findViewById(R.id.datePickerView);
        selectDate = date;
        // Expects three numeric parts; a missing part or non-numeric text throws during
        // construction. The month becomes zero-based, so "3" turns into 2 for the picker.
        String[] ymd = date.split("-");
        int year = Integer.parseInt(ymd[0]);
        datePickerView.setYear(year);
        datePickerView.setMonth(Integer.parseInt(ymd[1]) - 1);
        datePickerView.setDay(Integer.parseInt(ymd[2]));
        // The scroll is posted with a 100 ms delay, so it runs after the constructor has returned.
        datePickerView.postDelayed(() -> datePickerView.scrollToDate(year, Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])), 100);
        findViewById(R.id.closeView).setOnClickListener(view -> dismiss());
        // Any colons in the picker's value become dashes, so selectDate keeps the input's format.
        datePickerView.setOnSelectedDateChangedListener(newdate -> selectDate = newdate.replaceAll(":", "-"));
        // With no listener set, the tick does nothing and the dialog stays open.
        findViewById(R.id.tickView).setOnClickListener(v -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(selectDate);
                dismiss();
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(String selectDate);
    }
}
