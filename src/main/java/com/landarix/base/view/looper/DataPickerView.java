/*
 * Shows a year-month-day date picker built from three scrolling LoopView wheels, with a one-item
 * "-" wheel between each pair, and it only offers dates up to a stored "today". The constructor
 * builds the wheels and fills the year, month and day string lists. updateSelection then moves the
 * wheels to the selected fields and installs listeners that parse the chosen entry back into
 * selectedYear, selectedMonth and selectedDay. Year and month changes call updateDay, which grows
 * or shrinks the day list to fit the month and clamps the day. Each change is reported as a
 * "year:month:day" string to the registered listener.
 */
package com.landarix.base.view.looper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.landarix.base.R;
import com.landarix.base.view.calendar.CalendarUtil;
import com.landarix.base.view.looper.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataPickerView extends PickerViewGroup {
    private LoopView yearPickerView;
    private LoopView monthPickerView;
    private LoopView dayPickerView;
    private LoopView separateView;
    private LoopView separateTView;
    /**
     * Today's date, which is the upper bound of the picker. currentMonth is zero-based, as
     * Calendar.MONTH is, and currentDay is one-based.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The selection: selectedMonth is zero-based, while selectedYear and selectedDay hold the real
     * numbers. These are zero until the lists are first filled.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    /**
     * Entries are zero-padded number strings, and the listeners turn them back into ints with
     * Integer.parseInt.
     */
    private final List<String> yearList = new ArrayList<>();
    private final List<String> monthList = new ArrayList<>();
    private final List<String> dayList = new ArrayList<>();

    private Calendar calendar;

    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public DataPickerView(Context context) {
        this(context, null);
    }

    public DataPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captures today from the device clock. setCalendar can replace it later.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        buildView(context);
    }

    private void buildView(Context context) {
        // Clears existing children first, so that building again does not leave duplicate wheels.
        removeAllViews();
        // The one mask drawable instance is shared by all five wheels as their selected-item
        // background.
        Drawable mask = ContextCompat.getDrawable(context, R.drawable.theme_pickerview_mask);

        yearPickerView = new LoopView(context);
        yearPickerView.setTextSize(20F);
        yearPickerView.setLoopEnable(true);
        yearPickerView.setTexBold(true);
        yearPickerView.setSelectedItemDrawable(mask);
        yearPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        yearPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        monthPickerView = new LoopView(context);
        monthPickerView.setTextSize(20F);
        monthPickerView.setLoopEnable(true);
        monthPickerView.setTexBold(true);
        monthPickerView.setSelectedItemDrawable(mask);
        monthPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        monthPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        dayPickerView = new LoopView(context);
        dayPickerView.setTextSize(18F);
        // Only the year and month wheels loop. The day wheel and both separators stop at their
        // ends.
        dayPickerView.setLoopEnable(false);
        dayPickerView.setTexBold(true);
        dayPickerView.setSelectedItemDrawable(mask);
        dayPickerView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dayPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        separateView = new LoopView(context);
        separateView.setTextSize(18F);
        separateView.setLoopEnable(false);
        separateView.setSelectedItemDrawable(mask);
        separateView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        separateView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        separateTView = new LoopView(context);
        separateTView.setTextSize(18F);
        separateTView.setLoopEnable(false);
        separateTView.setSelectedItemDrawable(mask);
        separateTView.setCenterTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        separateTView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        configurePickerViews();
    }

    private void configurePickerViews() {
        // settlePickerView comes from PickerViewGroup. It is called in year, separator, month,
        // separator, day order, and the separators get a second argument of true.
        settlePickerView(yearPickerView);
        settlePickerView(separateView, true);
        settlePickerView(monthPickerView);
        settlePickerView(separateTView, true);
        settlePickerView(dayPickerView);

        // Both separator wheels share this same one-entry list.
        List<String> separates = new ArrayList<>();
        separates.add("-");
        separateView.setItems(separates);
        separateTView.setItems(separates);

        // The lists are filled only when the year and month wheels exist. The day wheel is not
        // among the checked objects.
        runIfNotNull(() -> {
            updateYearsList();
            updateMonthsList();
            updateDayList();
        }, yearPickerView, monthPickerView);

        reloadData();
    }

    /**
     * Update the list of years
     */
    private void updateYearsList() {
        yearList.clear();
        // Builds 31 entries, from currentYear - 30 up to currentYear inclusive, so no year after
        // today can be picked. The selection starts at the last entry.
        for (int i = currentYear - 30; i <= currentYear; i++) {
            String yearText = i < 10 ? "0" + i : String.valueOf(i);
            yearList.add(yearText);
        }
        selectedYear = currentYear;
        yearPickerView.setItems(yearList);
    }

    /**
     * Update the month list
     */
    private void updateMonthsList() {
        monthList.clear();
        // Fills "01" to "12", so list position p holds month p + 1. That means the zero-based
        // selectedMonth can be used directly as a wheel position.
        for (int i = 1; i <= 12; i++) {
            String monthText = i < 10 ? "0" + i : String.valueOf(i == 60 ? "00" : i);
            monthList.add(monthText);
        }
        selectedMonth = currentMonth;
        monthPickerView.setItems(monthList);
    }

    /**
     * Fill the list of days up to the current day
     */
    private void updateDayList() {
        dayList.clear();
        // Lists days 1 to currentDay only, because today's month is selected at start. updateDay
        // later resizes the list when another month is chosen.
        for (int i = 1; i <= currentDay; i++) {
            String dayText = i < 10 ? "0" + i : String.valueOf((i == 60 ? "00" : i));
            dayList.add(dayText);
        }
        selectedDay = currentDay;
        dayPickerView.setItems(dayList);
    }

    /**
     * Run when dependencies are not null
     */
    private void runIfNotNull(Runnable canRun, Object... depends) {
        runIfNotNull(canRun, null, depends);
    }

    /**
     * Run when dependencies are not null, otherwise run elseRun.
     */
    private void runIfNotNull(Runnable canRun, @Nullable Runnable elseRun, Object... depends) {
        boolean shouldElseRun = false;
        // Any null dependency sends control to elseRun. An empty dependency list always runs
        // canRun.
        for (Object depend : depends) {
            if (depend == null) {
                shouldElseRun = true;
                break;
            }
        }
        if (!shouldElseRun) {
            if (canRun != null) {
                canRun.run();
            }
        } else {
            if (elseRun != null) {
                elseRun.run();
            }
        }
    }

    /**
     * Reload the selection
     */
    private void reloadData() {
        updateSelection();
    }

    /**
     * Update selection
     */
    private void updateSelection() {
        runIfNotNull(() -> {
            // Listeners are detached before the positions are queued. Fresh ones are then attached
            // on every call, so setYear, setMonth and setDay each reinstall all three.
            yearPickerView.setListener(null);
            monthPickerView.setListener(null);
            if (yearList.size() > 0) {
                // The wheel position is the offset from the first listed year. For example, the
                // first entry is currentYear - 30, so selectedYear == currentYear gives position
                // 30, the last entry.
                int firstYear = Integer.parseInt(yearList.get(0));
                int yearPosition = selectedYear - firstYear;
                // Position changes are posted so that they run on the view's message queue, after
                // the wheels have been laid out with their items.
                yearPickerView.post(() -> yearPickerView.setCurrentPosition(yearPosition));
            }
            monthPickerView.post(() -> monthPickerView.setCurrentPosition(selectedMonth));
            // Days are one-based, so day 1 is at position 0.
            dayPickerView.post(() -> dayPickerView.setCurrentPosition(selectedDay - 1));

            yearPickerView.setListener(position -> {
                // Ignores positions beyond the list, which can arrive after the list has shrunk.
                if (position >= yearList.size()) {
                    return;
                }
                try {
                    selectedYear = Integer.parseInt(yearList.get(position));
                    // Moving into the current year while a later month is selected snaps the month
                    // wheel back to today's month, so no future date stays selected.
                    if (selectedYear == currentYear && selectedMonth > currentMonth) {
                        monthPickerView.setCurrentPosition(currentMonth);
                        selectedMonth = currentMonth;
                    }
                    // Resizes the day list for the newly chosen year and month before the change
                    // is reported.
                    updateDay(false);
                    onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            monthPickerView.setListener(position -> {
                if (position >= monthList.size()) {
                    return;
                }
                try {
                    // Converts the one-based entry to Calendar's zero-based month. For example,
                    // "03" becomes 2.
                    selectedMonth = Integer.parseInt(monthList.get(position)) - 1;
                    // The same future-month guard as the year listener, for when a later month is
                    // scrolled to in the current year.
                    if (selectedYear == currentYear && selectedMonth > currentMonth) {
                        monthPickerView.setCurrentPosition(currentMonth);
                        selectedMonth = currentMonth;
                    }
                    updateDay(false);
                    onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            dayPickerView.setListener(position -> {
                if (position >= dayList.size()) {
                    return;
                }
                try {
                    // A day change needs no list update. It only stores the number and reports it.
                    selectedDay = Integer.parseInt(dayList.get(position));
                    onSelectedDateChangedListener.onSelectedDateChanged(getSelectedData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }, yearPickerView, monthPickerView, dayPickerView);
    }

    /**
     * Scroll to the specified date
     */
    public void scrollToDate(int year, int month, int day) {
        this.selectedYear = year;
        // month is stored unchanged, so it is expected zero-based, like Calendar.MONTH.
        this.selectedMonth = month;
        // The day list is resized for the new year and month before the requested day is stored.
        updateDay(false);
        this.selectedDay = day;
        // Moves the year, month and day wheels to the new selection.
        reloadData();
    }

    /**
     * Update the list of days, take February into account
     */
    private void updateDay(boolean isForceUpdate) {
        int diff;
        int day;
        // In today's year and month the list is cut at currentDay. Otherwise it gets the full
        // length of the month.
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            if (dayList.size() == currentDay) return;
            int oldSize = dayList.size();
            // Appends or removes entries at the end until the list reaches the target length. For
            // example, with 28 entries and a target of 31, diff is 3, day starts at 31 - 3 + 1 =
            // 29, and "29", "30", "31" are appended. With 31 entries and a target of 30, diff is
            // -1 and one entry is removed.
            diff = currentDay - oldSize;
            day = currentDay - diff + 1;
            for (int i = 0; i < Math.abs(diff); i++) {
                if (diff < 0) {
                    dayList.remove(dayList.size() - 1);
                }
                if (diff > 0) {
                    dayList.add(dayList.size(), day < 10 ? "0" + day : String.valueOf(day));
                    day++;
                }
            }
            dayPickerView.setItems(dayList);
            // Clamps a day beyond the new last day. For example, day 31 in a 30-day month becomes
            // 30, and the wheel is moved to position 29.
            if (selectedDay > currentDay){
                selectedDay = currentDay;
                dayPickerView.post(() -> dayPickerView.setCurrentPosition(selectedDay - 1));
            }
        } else {
            // This mutates the picker's own calendar, a copy of the one passed to setCalendar.
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth);
            // CalendarUtil takes a one-based month, hence the + 1.
            int monthDays = CalendarUtil.getMonthDaysCount(selectedYear, selectedMonth + 1);
            if (dayList.size() == monthDays) return;
            int oldSize = dayList.size();
            diff = monthDays - oldSize;
            day = monthDays - diff + 1;
            for (int i = 0; i < Math.abs(diff); i++) {
                if (diff < 0) {
                    dayList.remove(dayList.size() - 1);
                }
                if (diff > 0) {
                    dayList.add(dayList.size(), day < 10 ? "0" + day : String.valueOf(day));
                    day++;
                }
            }
            dayPickerView.setItems(dayList);
            if (selectedDay > monthDays) {
                selectedDay = monthDays;
                dayPickerView.post(() -> dayPickerView.setCurrentPosition(selectedDay - 1));
            }
        }
    }

    private String getSelectedData() {
        // The month is shifted to one-based and no padding is added. For example, selectedMonth 2
        // and selectedDay 5 give "...:3:5".
        return String.format(Locale.getDefault(), "%d:%d:%d", selectedYear, (selectedMonth + 1), selectedDay);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.onSelectedDateChangedListener = listener;
    }

    /**
     * Replaces "today" with the given calendar's date and keeps a copy. The lists and the
     * selection are then rebuilt up to the new today.
     */
    public void setCalendar(Calendar calendar) {
        // Only a clone is stored, so later changes to the caller's Calendar do not affect the
        // picker.
        this.calendar = (Calendar) calendar.clone();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Rebuilding the lists also resets the selection to the new today, before the wheels are
        // moved there.
        updateYearsList();
        updateMonthsList();
        updateDayList();
        reloadData();
    }

    /**
     * Set the selected year
     */
    public void setYear(int year) {
        // Only moves the wheels. The day list is not resized here, unlike in scrollToDate.
        this.selectedYear = year;
        reloadData();
    }

    /**
     * Set the selected month
     */
    public void setMonth(int month) {
        // month is zero-based and is used directly as the month wheel position.
        this.selectedMonth = month;
        reloadData();
    }

    /**
     * Set the selected day
     */
    public void setDay(int day) {
        // day is one-based and is shown at position day - 1.
        this.selectedDay = day;
        reloadData();
    }

    /**
     * Receives the "year:month:day" string built by getSelectedData after each wheel change.
     */
    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(String dateStr);
    }
}
