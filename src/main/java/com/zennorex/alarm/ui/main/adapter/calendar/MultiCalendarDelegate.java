/*
 * Keeps one month of grid cells along with navigation, selection and check-in state, for a
 * calendar whose days can be picked in multiples. Month changes set year and month, then rebuild
 * the cells through initCalendarForMonthView. That method puts padding days from the previous
 * month first and flags each day for reminder, check-in, today and selection. checkInDay writes
 * the selected day into a map keyed by "year-MM" and refreshes that cell through a weakly held
 * view. multipDayList, changed by removeDay and removeAllDay, holds day numbers drawn as checked
 * in for whatever month is shown.
 */
package com.zennorex.alarm.ui.main.adapter.calendar;

import com.zennorex.alarm.util.CalenderUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Same month-grid state as CalendarDelegate, except reminder dots come from remindDays either in
 * every month or only in the month named by dotDayStr. This set is kept across rebuilds.
 */
public class MultiCalendarDelegate {

    /**
     * Shown year and month, with month in 1 to 12; getDateStr turns them into the "year-MM" key
     * matched against dotDayStr and checkInMapList.
     */
    private int year;
    private int month;
    private CalendarWrap mCurrentDate;
    private ArrayList<CalendarWrap> mItems;
    /**
     * Index in mItems of the selected cell, padding included; it stays -1 until a build finds the
     * selection.
     */
    private int selectPosition = -1;   //选择的日期

    /**
     * An empty selectYearMonth means nothing is selected, which lets the first build select today.
     */
    private int selectDay = -1;
    private String selectYearMonth = "";

    /**
     * Holds day numbers without a month, so they are marked in whichever month is shown;
     * removeAllDay clears this same list object.
     */
    private List<Integer> multipDayList = new ArrayList<>();

    /**
     * Chooses how initCalendarForMonthView applies remindDays; the other constructors leave false
     * and "", and since dateStr always contains a dash it never equals "", so no dots are shown
     * there.
     */
    private boolean isMonthly;

    private String dotDayStr = "";
    private HashSet<Integer> remindDays = new HashSet<>();

    /**
     * The constructor stores the caller's map, so check-ins added here reach whoever holds it.
     */
    private Map<String, Set<Integer>> checkInMapList = new ConcurrentHashMap<>();

    /**
     * Weak so the delegate does not keep the view alive; null is allowed and each use checks for
     * it.
     */
    private WeakReference<CalendarCheckInView> viewWeakReference;


    public MultiCalendarDelegate(CalendarCheckInView calendarCheckInView, ArrayList<Integer> multipDayList) {
        mItems = new ArrayList<>();
        this.multipDayList = multipDayList;
        init(calendarCheckInView);
    }

    /**
     * Stores the caller's set and map as given; nothing here copies them.
     */
    public MultiCalendarDelegate(CalendarCheckInView calendarCheckInView, HashSet<Integer> remindDays,
                                 String dotDayStr, boolean isMonthly, Map<String, Set<Integer>> checkInMapList) {
        mItems = new ArrayList<>();
        this.remindDays = remindDays;
        this.isMonthly = isMonthly; //每月周期标记
        this.dotDayStr = dotDayStr; //备忘日期
        this.checkInMapList = checkInMapList;
        init(calendarCheckInView);
    }

    public MultiCalendarDelegate(CalendarCheckInView calendarCheckInView) {
        mItems = new ArrayList<>();
        init(calendarCheckInView);
    }


    //初始化
    private void init(CalendarCheckInView calendarCheckInView) {
        // Starts on today's month; the view, if any, receives the first cell list.
        viewWeakReference = new WeakReference<>(calendarCheckInView);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the added one.
        month = calendar.get(Calendar.MONTH) + 1;

        mCurrentDate = new CalendarWrap();
        mCurrentDate.setCurrentDay(true);
        mCurrentDate.setYear(year);
        mCurrentDate.setMonth(month);
        mCurrentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        mCurrentDate.setCurrentDay(true);
        //初始化数据
        mItems = initCalendarForMonthView(year, month);

        CalendarCheckInView view = viewWeakReference.get();
        if (view != null) {
            view.updateAdapter(mItems);
        }
    }

    //当前年-月
    public String getDateStr() {
        // Month 3 yields the suffix "-03"; this form must match dotDayStr and the map keys
        // exactly.
        return year + "-" + (month < 10 ? "0" + month : month);
    }

    public String getDateStr(int newYear, int newMonth) {
        return newYear + "-" + (newMonth < 10 ? "0" + newMonth : newMonth);
    }


    private String getDayStr(int newYear, int newMonth, int day) {
        return newYear + "-" + (newMonth < 10 ? "0" + newMonth : newMonth) + "-" + (day < 10 ? "0" + day : day);
    }

    //设置年月
    public void setTimeDateStr(String dateStr) {
        // Reads year and month split by a colon, not the dash used elsewhere; a failure only
        // prints the exception, and nothing here rebuilds mItems.
        try {
            String[] dateArray = dateStr.split(":");
            year = Integer.parseInt(dateArray[0]);
            month = Integer.parseInt(dateArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<CalendarWrap> getItems() {
        return mItems;
    }

    //上一月
    public ArrayList<CalendarWrap> updatePreviousCalendar() {

        // From month 1 the previous month is month 12 of the year before.
        if (this.month == 1) {
            this.year--;
            this.month = 12;
        } else {
            this.month--;
        }
        mItems = initCalendarForMonthView(this.year, this.month);
        return mItems;
    }

    //下一月
    public ArrayList<CalendarWrap> updateNextCalendar() {

        // From month 12 the next month is month 1 of the following year.
        if (this.month == 12) {
            this.year++;
            this.month = 1;
        } else {
            this.month++;
        }

        mItems = initCalendarForMonthView(this.year, this.month);
        return mItems;
    }

    //初始化数据
    private ArrayList<CalendarWrap> initCalendarForMonthView(int year, int month) {
        // Output is perDiff padding cells followed by one cell per day, so day d sits at index
        // perDiff + d - 1; MultipCalendarView uses that index to find cells by day.
        int monthCount = CalenderUtils.getMonthDaysCount(year, month); //本月有几天
        int perDiff = CalenderUtils.getMonthViewStartDiff(year, month); //要填充几天

        int preYear = year;
        int preMonth = month;

        if (month == 1) {
            preYear--;
            preMonth = 12;
        } else {
            preMonth--;
        }


        // Stays 0 when no padding is needed, since the padding branch then never runs.
        int preDays = 0;
        if (perDiff != 0) {
            preDays = CalenderUtils.getMonthDaysCount(preYear, preMonth); //上一月有几天
        }

        //当前日期
        String dateStr = getDateStr();
        //备忘日期
        //是否是每月
        Set<Integer> dotDays = new HashSet<>();
        // With isMonthly, dots show in every month; otherwise only when the shown month equals
        // dotDayStr. The copy leaves remindDays unchanged for later rebuilds.
        if (isMonthly) {
            dotDays = new HashSet<>(remindDays);
        } else if (dateStr.equals(dotDayStr)) {
            dotDays = new HashSet<>(remindDays);
        }

        // Uses the map's own set when one exists rather than a copy.
        Set<Integer> checkInDayList = new TreeSet<>();
        if (this.checkInMapList.containsKey(dateStr)) {
            checkInDayList = this.checkInMapList.get(dateStr);
        }

        ArrayList<CalendarWrap> items = new ArrayList<>();

        for (int i = 0; i < monthCount + perDiff; i++) {
            CalendarWrap wrap = new CalendarWrap();
            if (i < perDiff) { //用上一月月末补齐
                wrap.setYear(preYear);
                wrap.setMonth(preMonth);
                wrap.setCurrentMonth(false);

                // With perDiff 2 and a 31-day previous month, indexes 0 and 1 get days 30 and 31.
                wrap.setDay(preDays - perDiff + i + 1);
                items.add(wrap);
            } else {
                int day = i - perDiff + 1;
                wrap.setYear(year);
                wrap.setMonth(month);
                wrap.setCurrentMonth(true);
                wrap.setDay(day);
                if (dotDays.contains(day)) {
                    wrap.setRemind(true);
                }

                if (checkInDayList.contains(day)) {
                    wrap.setCheckIn(true);
                }

                // This check mark is applied in every month, because the list holds no month.
                if (multipDayList.contains(day)) {
                    wrap.setCheckIn(true);
                }

                // Today is auto-selected only on the first build with no stored selection.
                if (mCurrentDate != null && mCurrentDate.equals(wrap)) {
                    wrap.setCurrentDay(true);
                    wrap.setCurrentMonth(true);
                    //第一次进入时选中日期
                    if (this.selectYearMonth.isEmpty()) {
                        wrap.setSelected(true);
                        this.selectYearMonth = getDateStr();
                        this.selectDay = wrap.getDay();
                        this.selectPosition = i;
                    }
                }

                String dayStr = getDayStr(wrap.getYear(), wrap.getMonth(), wrap.getDay());
                // Rebuilt in dayStr's form, so selected day 7 appends "-07"; with nothing selected
                // the string starts with a dash and matches no cell.
                String selectDateStr = this.selectYearMonth + "-" + (this.selectDay < 10 ? "0" + this.selectDay : this.selectDay);
                if (dayStr.equals(selectDateStr)) {
                    wrap.setSelected(true);
                    // Left unchanged when the selected date is not shown, so it can still hold
                    // another month's index.
                    this.selectPosition = i;
                }

                items.add(wrap);
            }
        }
        return items;
    }

    /**
     * Returns a new wrap whose year and month are parsed from selectYearMonth; its check-in flag
     * is never set here, and with nothing selected only default values remain.
     */
    public CalendarWrap getCheckInWrap() {
        CalendarWrap calendarWrap = new CalendarWrap();
        if (!this.selectYearMonth.isEmpty()) {
            String[] dateArray = this.selectYearMonth.split("-");
            calendarWrap.setYear(Integer.parseInt(dateArray[0]));
            calendarWrap.setMonth(Integer.parseInt(dateArray[1]));
            calendarWrap.setDay(this.selectDay);
        }
        return calendarWrap;
    }

    /**
     * Padding count for the shown month, which the view uses to turn a day number into an adapter
     * position.
     */
    public int getPerDiff() {
        return CalenderUtils.getMonthViewStartDiff(this.year, this.month);
    }

    /**
     * 每日打卡逻辑
     */
    public void checkInDay() {
        // Does nothing until a day is selected.
        if (!this.selectYearMonth.isEmpty()) {
            String[] dateArray = this.selectYearMonth.split("-");
            // Reparse and reformat so the key has the padded "year-MM" form.
            String newDateStr = getDateStr(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]));
            Set<Integer> checkInDays = null;

            if (this.checkInMapList.containsKey(newDateStr)) {
                checkInDays = this.checkInMapList.get(newDateStr);
            }

            // A month's first check-in creates its set, and put then stores it under the key.
            if (checkInDays == null) {
                checkInDays = new TreeSet<>();
            }

            checkInDays.add(this.selectDay);
            this.checkInMapList.put(newDateStr, checkInDays);

            //是本月的进行更新
            String currentDateStr = getDateStr();
            //是否选择本月的天数
            if (newDateStr.equals(currentDateStr)){

                // Only the cell on screen changes, and only when the selected month is shown;
                // selectPosition must then be the selected cell's index.
                CalendarWrap wrap = mItems.get(this.selectPosition);
                wrap.setCheckIn(true);

                CalendarCheckInView view = viewWeakReference.get();
                if (view != null) {
                    view.updatePositionAdapter(this.selectPosition, wrap);
                }
            }
        }
    }


    public int getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(int selectDay) {
        this.selectDay = selectDay;
    }

    public String getSelectYearMonth() {
        return selectYearMonth;
    }

    public void setSelectYearMonth(String selectYearMonth) {
        this.selectYearMonth = selectYearMonth;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public List<Integer> getMultipDayList() {
        return multipDayList;
    }

    public CalendarWrap getCurrentDate() {
        return mCurrentDate;
    }

    public void setMultipDayList(List<Integer> multipDayList) {
        this.multipDayList = multipDayList;
    }


    /**
     * Drops the first occurrence only; the int parameter makes == unbox and compare values, and
     * remove(i) removes by index.
     */
    public void removeDay(int day) {
        for (int i = 0; i < multipDayList.size(); i++) {
            if (multipDayList.get(i) == day) {
                multipDayList.remove(i);
                break;
            }
        }
    }

    /**
     * Clears the list in place, so references obtained from getMultipDayList see it empty.
     */
    public void removeAllDay() {
        multipDayList.clear();
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Set<Integer>> getCheckInMapList() {
        return checkInMapList;
    }

    public void setCheckInMapList(Map<String, Set<Integer>> checkInMapList) {
        this.checkInMapList = checkInMapList;
    }
}
