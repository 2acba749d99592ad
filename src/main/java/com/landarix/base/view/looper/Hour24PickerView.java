/*
 * Builds a 24-hour time picker from three LoopView wheels placed through settlePickerView: an hour
 * wheel, a fixed ":" wheel and a minute wheel. Construction creates and styles the wheels, fills
 * them with two-digit labels and then calls reloadData. reloadData moves each wheel to the stored
 * hour and minute and attaches scroll listeners. Those listeners parse the chosen label back into
 * selectedHour or selectedMinute and, when a listener is registered, pass both as an "h:m" string
 * to it. setHour and setMinute store a value and run reloadData again, which keeps the wheels and
 * the stored fields in step.
 */
package com.landarix.base.view.looper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.landarix.base.R;
import com.landarix.base.view.looper.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Hour24PickerView extends PickerViewGroup {

    /**
     * Receives the formatted time after each wheel selection. It may stay null, and the wheel
     * listeners then skip the callback.
     */
    private OnDateChangedListener onSelectedDateChangedListener;
    private LoopView hourPickerView;
    private LoopView minutePickerView;
    private LoopView separateView;

    /**
     * These hold the numbers shown on the wheels, not list indexes. Both start at 0, which selects
     * the "00" entry on first load.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    /**
     * Labels backing the wheels. They are cleared and refilled in place, so the listeners read the
     * current entries through the same list objects.
     */
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();

    public Hour24PickerView(Context context) {
        this(context, null);
    }

    public Hour24PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the wheels are built the same way whether the view is
     * created in code or with attributes.
     */
    public Hour24PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        buildView(context);
    }

    private void buildView(final Context context) {
        // Any existing children are cleared before the new wheels are created.
        removeAllViews();

        // A single mask drawable is shared by all three wheels to mark the selected row.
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

        // The separator wheel holds a single ":" item and does not loop, so it stays fixed between
        // the two number wheels.
        separateView = new LoopView(context);
        separateView.setTextSize(18F);
        separateView.setLoopEnable(false);
        separateView.setSelectedItemDrawable(selectedMask);
        separateView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        separateView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        configurePickerViews();
    }

    private void configurePickerViews() {
        // The wheels go in hour, separator, minute order, and only the separator passes the extra
        // true flag.
        settlePickerView(hourPickerView);
        settlePickerView(separateView, true);
        settlePickerView(minutePickerView);

        ArrayList<String> separateList = new ArrayList<>();
        separateList.add(":");
        separateView.setItems(separateList);

        // The number lists are filled only when both number wheels exist.
        runIfNotNull(() -> {
            updateHourList();
            updateMinuteList();
        }, hourPickerView, minutePickerView);

        reloadData();
    }

    private void updateHourList() {
        hourList.clear();
        for (int i = 1; i <= 24; ++i) {
            // This yields "01" to "23" and then "00" for 24, giving 24 entries. Index i shows hour
            // i + 1, and the last index shows midnight.
            String value = (i < 10) ? "0" + i : (i == 24) ? "00" : String.valueOf(i);
            hourList.add(value);
        }
        hourPickerView.setItems(hourList);
    }

    private void updateMinuteList() {
        minuteList.clear();
        for (int i = 1; i <= 60; ++i) {
            // This yields "01" to "59" and then "00" for 60, giving 60 entries. Index i shows
            // minute i + 1.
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
        runIfNotNull(() -> {
            // The listeners are cleared and then replaced, so each reload leaves one listener per
            // wheel.
            hourPickerView.setListener(null);
            minutePickerView.setListener(null);

            // Stored values are the shown numbers, and the lists start at "01", so the index is
            // one less. For example, 9 gives index 8, which shows "09". Hour 0 or 24 and minute 0
            // or 60 give the last index, which shows "00".
            final int idxHourList = (selectedHour + 23) % 24;
            final int idxMinuteList = (selectedMinute + 59) % 60;
            // Each position is set through post, so the wheels move on a later pass of the UI
            // thread rather than during this call.
            hourPickerView.post(() -> hourPickerView.setCurrentPosition(idxHourList));
            minutePickerView.post(() -> minutePickerView.setCurrentPosition(idxMinuteList));

            hourPickerView.setListener(item -> {
                // The index is checked against the list size before parsing. "00" parses to 0, so
                // picking the last hour row stores 0 rather than 24.
                if (item < hourList.size()) {
                    try {
                        selectedHour = Integer.parseInt(hourList.get(item));
                        if (onSelectedDateChangedListener != null) {
                            onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            minutePickerView.setListener(item -> {
                if (item < minuteList.size()) {
                    try {
                        selectedMinute = Integer.parseInt(minuteList.get(item));
                        if (onSelectedDateChangedListener != null) {
                            onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }, hourPickerView, minutePickerView);
    }

    /**
     * The fields are not zero-padded, so hour 9 and minute 5 give "9:5". %d uses the default
     * locale's digits.
     */
    private String getSelectedData() {
        return String.format(Locale.getDefault(),"%d:%d", selectedHour, selectedMinute);
    }

    public interface OnDateChangedListener {
        void onSelectedDateChanged(String selectedData);
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnSelectedDateChangedListener(OnDateChangedListener dateChangedListener) {
        onSelectedDateChangedListener = dateChangedListener;
    }

    // public methods

    public void setHour(int hour) {
        // The index is hour - 1, so 1 to 24 map onto the list. 0 and 24 select "00".
        selectedHour = hour;
        reloadData();
    }

    public void setMinute(int minute) {
        // The index is minute - 1, so 1 to 60 map onto the list. 0 and 60 select "00".
        selectedMinute = minute;
        reloadData();
    }
}
