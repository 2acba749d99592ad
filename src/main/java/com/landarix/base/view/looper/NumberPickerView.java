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

/**
 * Hour column "00".."11", a ":" separator, a minute column and an AM/PM column. Changes are
 * reported as "hour:minute:half", where half is 0 for AM and 1 for PM.
 */
public class NumberPickerView extends PickerViewGroup {

    private OnSelectedDateChangedListener onSelectedDateChangedListener;
    private LoopView tensPickerView;
    private LoopView unitsPickerView;
    private LoopView unitPickerView;
    private LoopView separateView;

    private int selectedTens = 0;
    private int selectedUnits = 0;
    private int selectedUnit = 0;

    private final List<String> tensList = new ArrayList<>();
    private final List<String> unitsList = new ArrayList<>();
    private final List<String> unitList = new ArrayList<>();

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
                // selectedUnit.
                unitList.add("AM");
                unitList.add("PM");
            } finally {
                // The TypedArray is recycled even if reading the attributes throws.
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
        tensPickerView = new LoopView(context);
        tensPickerView.setTextSize(20F);
        tensPickerView.setLoopEnable(true);
        tensPickerView.setTexBold(true);
        tensPickerView.setSelectedItemDrawable(selectedMask);
        tensPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tensPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        unitsPickerView = new LoopView(context);
        unitsPickerView.setTextSize(20F);
        unitsPickerView.setLoopEnable(true);
        unitsPickerView.setTexBold(true);
        unitsPickerView.setSelectedItemDrawable(selectedMask);
        unitsPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        unitsPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        unitPickerView = new LoopView(context);
        unitPickerView.setTextSize(18F);
        unitPickerView.setLoopEnable(false);
        unitPickerView.setTexBold(true);
        unitPickerView.setSelectedItemDrawable(selectedMask);
        unitPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        unitPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        separateView = new LoopView(context);
        separateView.setTextSize(18F);
        separateView.setLoopEnable(false);
        separateView.setSelectedItemDrawable(selectedMask);
        separateView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        separateView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        configurePickerViews();
    }

    private void configurePickerViews() {
        settlePickerView(tensPickerView);
        settlePickerView(separateView, true);
        settlePickerView(unitsPickerView);
        settlePickerView(unitPickerView);

        ArrayList<String> separateList = new ArrayList<>();
        separateList.add(":");
        separateView.setItems(separateList);

        // The AM/PM items are set here together with the hour and minute lists, under the same
        // check on the two number columns.
        runIfNotNull(() -> {
            updateTensList();
            updateUnitsList();
            unitPickerView.setItems(unitList);
        }, tensPickerView, unitsPickerView);

        reloadData();
    }

    private void updateTensList() {
        tensList.clear();
        // Index equals the hour, "00" through "11", so the stored hour is used as the position
        // directly.
        for (int i = 0; i < 12; ++i) {
            String value = (i < 10) ? "0" + i : String.valueOf(i);
            tensList.add(value);
        }
        tensPickerView.setItems(tensList);
    }

    private void updateUnitsList() {
        unitsList.clear();
        // Same layout as the minute list in the 24-hour picker: index k shows k + 1, and 60 is
        // shown as "00".
        for (int i = 1; i <= 60; ++i) {
            String value = (i < 10) ? "0" + i : (i == 60) ? "00" : String.valueOf(i);
            unitsList.add(value);
        }
        unitsPickerView.setItems(unitsList);
    }

    private void runIfNotNull(Runnable r, Object... objects) {
        runIfNotNull(r, null, objects);
    }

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
            tensPickerView.setListener(null);
            unitsPickerView.setListener(null);

            // The hour list starts at "00", so no offset is needed. The minute list starts at
            // "01", so its index is one less; minute 0 (or 60) gives the last index, "00".
            final int idxTensList = selectedTens;
            final int idxUnitsList = (selectedUnits + 59) % 60;
            // selectedUnit is already the list index: 0 for AM, 1 for PM.
            final int idxUnitList = selectedUnit;
            tensPickerView.post(() -> tensPickerView.setCurrentPosition(idxTensList));
            unitsPickerView.post(() -> unitsPickerView.setCurrentPosition(idxUnitsList));
            unitPickerView.post(() -> unitPickerView.setCurrentPosition(idxUnitList));

            tensPickerView.setListener(item -> {
                if (item < tensList.size()) {
                    try {
                        selectedTens = Integer.parseInt(tensList.get(item));
                        // The minute column's items are set again on every hour change, with the
                        // same contents.
                        updateUnitsList();
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            unitsPickerView.setListener(item -> {
                if (item < unitsList.size()) {
                    try {
                        selectedUnits = Integer.parseInt(unitsList.get(item));
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            unitPickerView.setListener(item -> {
                if (item < unitList.size()) {
                    try {
                        // Any text other than "AM", compared ignoring case, is stored as 1.
                        selectedUnit = unitList.get(item).equalsIgnoreCase("AM") ? 0 : 1;
                        onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }, tensPickerView, unitsPickerView, unitPickerView);
    }

    private String getSelectedData() {
        // Unpadded. Hour 9, minute 5 and PM give "9:5:1".
        return String.format(Locale.getDefault(),"%d:%d:%d", selectedTens, selectedUnits, selectedUnit);
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(String selectedData);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener onSelectedDateChangedListener) {
        this.onSelectedDateChangedListener = onSelectedDateChangedListener;
    }

    // public methods

    public void setTensData(int tens) {
        // Valid positions are 0 to 11, and the value is used unchanged as the index.
        selectedTens = tens;
        reloadData();
    }

    public void setUnitsData(int units) {
        // The index is units - 1, so 1 to 60 map onto the list. 0 and 60 select "00".
        selectedUnits = units;
        reloadData();
    }

    public void setUnitData(int unit) {
        // 0 selects AM and 1 selects PM.
        selectedUnit = unit;
        reloadData();
    }
}
