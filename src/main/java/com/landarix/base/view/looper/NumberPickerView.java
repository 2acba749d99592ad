/*
 * Builds a 12-hour time picker from four LoopView wheels: hour, a fixed ":" separator, minute and
 * AM/PM. The constructor fills the AM/PM labels, creates and styles the wheels, fills the hour and
 * minute lists and then calls reloadData. reloadData moves each wheel to the stored values and
 * attaches scroll listeners. Each listener parses its chosen label back into selectedHour,
 * selectedMinute or selectedAmPm and passes all three to OnSelectedDateChangedListener as an
 * "h:m:p" string, where p is 0 or 1. setHour, setMinute and setAmPm store a value and run
 * reloadData again.
 */
package com.landarix.base.view.looper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.landarix.base.R;
import com.landarix.base.view.looper.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NumberPickerView extends PickerViewGroup {

    private OnSelectedDateChangedListener onSelectedDateChangedListener;
    private LoopView hourPickerView;
    private LoopView minutePickerView;
    private LoopView amPmPickerView;
    private LoopView separateView;

    private int selectedHour = 0;
    private int selectedMinute = 0;
    /**
     * Holds 0 for AM and 1 for PM, and it is used directly as the AM/PM wheel index.
     */
    private int selectedAmPm = 0;

    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    /**
     * Filled in the constructor before buildView runs, so it already holds both entries when the
     * AM/PM wheel is given its items.
     */
    private final List<String> amPmList = new ArrayList<>();

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (context != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView, defStyleAttr, 0);

                // AM sits at index 0 and PM at index 1. These match the values held in
                // selectedAmPm.
                amPmList.add("AM");
                amPmList.add("PM");
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }

        buildView(context);
    }

    private void buildView(final Context context) {
        removeAllViews();

        final Drawable selectedMask = ContextCompat.getDrawable(context, R.drawable.theme_pickerview_mask);
        hourPickerView = new LoopView(context);
        hourPickerView.setTextSize(20F);
        hourPickerView.setLoopEnable(true);
        hourPickerView.setTexBold(true);
        hourPickerView.setSelectedItemDrawable(selectedMask);
        hourPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        hourPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        minutePickerView = new LoopView(context);
        minutePickerView.setTextSize(20F);
        minutePickerView.setLoopEnable(true);
        minutePickerView.setTexBold(true);
        minutePickerView.setSelectedItemDrawable(selectedMask);
        minutePickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        minutePickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        // The AM/PM wheel uses smaller text and does not loop, so it stops at AM or PM instead of
        // wrapping around.
        amPmPickerView = new LoopView(context);
        amPmPickerView.setTextSize(18F);
        amPmPickerView.setLoopEnable(false);
        amPmPickerView.setTexBold(true);
        amPmPickerView.setSelectedItemDrawable(selectedMask);
        amPmPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        amPmPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        separateView = new LoopView(context);
        separateView.setTextSize(18F);
        separateView.setLoopEnable(false);
        separateView.setSelectedItemDrawable(selectedMask);
        separateView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        separateView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        configurePickerViews();
    }

    private void configurePickerViews() {
        settlePickerView(hourPickerView);
        settlePickerView(separateView, true);
        settlePickerView(minutePickerView);
        // The AM/PM wheel goes last, after the minute wheel.
        settlePickerView(amPmPickerView);

        ArrayList<String> separateList = new ArrayList<>();
        separateList.add(":");
        separateView.setItems(separateList);

        // The hour and minute lists are filled, and amPmList is handed to its wheel, only when the
        // hour and minute wheels exist.
        runIfNotNull(() -> {
            updateHourList();
            updateMinuteList();
            amPmPickerView.setItems(amPmList);
        }, hourPickerView, minutePickerView);

        reloadData();
    }

    private void updateHourList() {
        hourList.clear();
        for (int i = 0; i < 12; ++i) {
            // This yields "00" to "11", so index i shows hour i. The i < 10 test pads single
            // digits, and 10 and 11 pass through unchanged.
            String value = (i < 10) ? "0" + i : String.valueOf(i);
            hourList.add(value);
        }
        hourPickerView.setItems(hourList);
    }

    private void updateMinuteList() {
        minuteList.clear();
        for (int i = 1; i <= 60; ++i) {
            // This yields "01" to "59" and then "00" for 60, matching the offset used in
            // updateSelection.
            String value = (i < 10) ? "0" + i : (i == 60) ? "00" : String.valueOf(i);
            minuteList.add(value);
        }
        minutePickerView.setItems(minuteList);
    }

    private void runIfNotNull(Runnable r, Object... objects) {
        runIfNotNull(r, null, objects);
    }

    /**
     * Runs runnableNotNull when none of the objects is null, and runnableNull otherwise. Either
     * runnable may be null, and an empty objects array counts as all present.
     */
    private void runIfNotNull(Runnable runnableNotNull, Runnable runnableNull, Object... objects) {
        boolean isNull = false;
        for (Object o : objects) {
            if (o == null) {
                isNull = true;
                break;
            }
        }
        if (!isNull) {
            if (runnableNotNull != null) {
                runnableNotNull.run();
            }
        } else {
            if (runnableNull != null) {
                runnableNull.run();
            }
        }
    }

    private void reloadData() {
        updateSelection();
    }

    private void updateSelection() {
        // This block runs only when all three wheels exist, since the positions and listeners
        // below touch each of them.
        runIfNotNull(() -> {
            hourPickerView.setListener(null);
            minutePickerView.setListener(null);

            // The hour list starts at "00", so no offset is needed. The minute list starts at
            // "01", so its index is one less; minute 0 (or 60) gives the last index, "00".
            final int idxHourList = selectedHour;
            final int idxMinuteList = (selectedMinute + 59) % 60;
            // selectedAmPm is already the list index: 0 for AM, 1 for PM.
            final int idxAmPmList = selectedAmPm;
            // Each move is posted, so the wheels reach their positions on a later pass of the UI
            // thread, after this block has attached the new listeners.
            hourPickerView.post(() -> hourPickerView.setCurrentPosition(idxHourList));
            minutePickerView.post(() -> minutePickerView.setCurrentPosition(idxMinuteList));
            amPmPickerView.post(() -> amPmPickerView.setCurrentPosition(idxAmPmList));

            hourPickerView.setListener(item -> {
                if (item < hourList.size()) {
                    try {
                        // The hour label parses straight to 0 through 11, the same value that
                        // setHour uses as an index.
                        selectedHour = Integer.parseInt(hourList.get(item));
                        // Rebuilds minuteList and sets it on the minute wheel again before the
                        // callback is made.
                        updateMinuteList();
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            minutePickerView.setListener(item -> {
                if (item < minuteList.size()) {
                    try {
                        selectedMinute = Integer.parseInt(minuteList.get(item));
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            amPmPickerView.setListener(item -> {
                if (item < amPmList.size()) {
                    try {
                        // Maps the label back to its code with a case-insensitive match: "AM"
                        // gives 0, and any other label gives 1.
                        selectedAmPm = amPmList.get(item).equalsIgnoreCase("AM") ? 0 : 1;
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }, hourPickerView, minutePickerView, amPmPickerView);
    }

    private String getSelectedData() {
        // For example, hour 3, minute 7 and PM give "3:7:1". The fields are not padded.
        return String.format(Locale.getDefault(),"%d:%d:%d", selectedHour, selectedMinute, selectedAmPm);
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(String selectedData);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener onSelectedDateChangedListener) {
        this.onSelectedDateChangedListener = onSelectedDateChangedListener;
    }

    // public methods

    public void setHour(int hour) {
        // The stored value is used as the hour wheel index with no offset, so 0 through 11 select
        // "00" through "11".
        selectedHour = hour;
        reloadData();
    }

    public void setMinute(int minute) {
        // The index is minute - 1, so 1 to 60 map onto the list. 0 and 60 select "00".
        selectedMinute = minute;
        reloadData();
    }

    public void setAmPm(int amPm) {
        // Expects 0 for AM or 1 for PM, since the value is used as the wheel index as it is.
        selectedAmPm = amPm;
        reloadData();
    }
}
