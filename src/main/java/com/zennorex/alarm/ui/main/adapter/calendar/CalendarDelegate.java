/*
 * Builds the cell list for one month of a calendar grid and keeps the navigation, selection and
 * check-in state behind it. Each move to another month first changes year and month and then calls
 * initCalendarForMonthView. That method pads the start with the last days of the previous month
 * and flags each day of the shown month as reminder, checked in, today or selected. Check-ins live
 * in a map from "year-MM" strings to day numbers, which checkInDay adds to and revokeDay removes
 * from. The view is held only weakly and is told to refresh on construction and after a check-in
 * on the shown month.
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

public class CalendarDelegate {

    /**
     * Shown year and month, with month running 1 to 12 unlike Calendar.MONTH; getDateStr turns the
     * pair into the "year-MM" key used by checkInMapList.
     */
    private int year;
    private int month;
    /**
     * Today's date, fixed at construction; the cell that equals it is marked as the current day.
     */
    private CalendarWrap mCurrentDate;
    private ArrayList<CalendarWrap> mItems;
    /**
     * Index in mItems of the selected cell, counting the leading padding cells; it stays -1 until
     * a build finds the selection or setSelectPosition sets it.
     */
    private int selectPosition = -1;   //选择的日期

    /**
     * Selected day and its "year-MM" month; an empty selectYearMonth means nothing is selected
     * yet, which lets the first build pick today.
     */
    private int selectDay = -1;
    private String selectYearMonth = "";

    /**
     * Day numbers drawn as checked in regardless of checkInMapList; the list-taking constructor
     * stores the caller's list itself.
     */
    private List<Integer> multipDayList = new ArrayList<>();

    private HashSet<Integer> remindDays = new HashSet<>();

    /**
     * Month key to checked-in day numbers; the constructor stores the caller's map, so changes
     * made here are seen by whoever holds it.
     */
    private Map<String, Set<Integer>> checkInMapList = new ConcurrentHashMap<>();

    /**
     * Weak so this delegate does not keep the view alive; each use checks for null.
     */
    private WeakReference<CalendarCheckInView> viewWeakReference;


    public CalendarDelegate(CalendarCheckInView calendarCheckInView, ArrayList<Integer> multipDayList) {
        mItems = new ArrayList<>();
        this.multipDayList = multipDayList;
        init(calendarCheckInView);
    }

    /**
     * remindDays is set before init so the first build shows those dots; that build then swaps the
     * field for a new empty set and leaves the caller's set untouched.
     */
    public CalendarDelegate(CalendarCheckInView calendarCheckInView, HashSet<Integer> remindDays, Map<String, Set<Integer>> checkInMapList) {
        mItems = new ArrayList<>();
        this.remindDays = remindDays;
        this.checkInMapList = checkInMapList;
        init(calendarCheckInView);
    }

    public CalendarDelegate(CalendarCheckInView calendarCheckInView) {
        mItems = new ArrayList<>();
        init(calendarCheckInView);
    }


    /**
     * Starts on today's month, builds its cells and, if a view was given, hands them to it.
     */
    private void init(CalendarCheckInView calendarCheckInView) {
        viewWeakReference = new WeakReference<>(calendarCheckInView);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to keep month in 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;

        mCurrentDate = new CalendarWrap();
        mCurrentDate.setCurrentDay(true);
        mCurrentDate.setYear(year);
        mCurrentDate.setMonth(month);
        mCurrentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        mCurrentDate.setCurrentDay(true);
        mItems = initCalendarForMonthView(year, month);

        CalendarCheckInView view = viewWeakReference.get();
        if (view != null) {
            view.updateAdapter(mItems);
        }
    }

    public String getDateStr() {
        // Pads one-digit months, so month 3 gives the suffix "-03" and month 11 gives "-11"; the
        // result must match the keys of checkInMapList exactly.
        return year + "-" + (month < 10 ? "0" + month : month);
    }


    public String getDateStr(int newYear, int newMonth) {
        return newYear + "-" + (newMonth < 10 ? "0" + newMonth : newMonth);
    }


    private String getDayStr(int newYear, int newMonth, int day) {
        return newYear + "-" + (newMonth < 10 ? "0" + newMonth : newMonth) + "-" + (day < 10 ? "0" + day : day);
    }


    /**
     * Expects year and month separated by a colon; on a parse failure or a missing part the
     * exception is printed, and a year parsed before the failure keeps its new value; mItems is
     * not rebuilt here.
     */
    public void setTimeDateStr(String dateStr) {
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

        // Wraps across the year: going back from month 1 gives month 12 of the year before.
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

        // Going forward from month 12 gives month 1 of the next year.
        if (this.month == 12) {
            this.year++;
            this.month = 1;
        } else {
            this.month++;
        }

        mItems = initCalendarForMonthView(this.year, this.month);
        return mItems;
    }

    //点击恢复
    public ArrayList<CalendarWrap> recoverDay() {

        // Returns to today's month; the stored selection is kept, so its cell is marked again only
        // if it falls in that month.
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR); //设置当前年份
        this.month = calendar.get(Calendar.MONTH) + 1; //设置当前月份（1~12）
        mItems = initCalendarForMonthView(this.year, this.month);
        return mItems;
    }

    //初始化数据
    private ArrayList<CalendarWrap> initCalendarForMonthView(int year, int month) {
        // Produces perDiff padding cells followed by one cell per day, so day d sits at index
        // perDiff + d - 1, the index that selectPosition and checkInDay rely on.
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


        // Looked up only when padding is needed; otherwise preDays stays 0 and the padding branch
        // never runs.
        int preDays = 0;
        if (perDiff != 0) {
            preDays = CalenderUtils.getMonthDaysCount(preYear, preMonth); //上一月有几天
        }

        // Reads the year and month fields rather than the parameters, so callers set the fields
        // before building, as each caller here does.
        String dateStr = getDateStr();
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

                // Fills the padding with the last days of the previous month: with perDiff 3 and a
                // 30-day previous month, indexes 0, 1 and 2 get 28, 29 and 30.
                wrap.setDay(preDays - perDiff + i + 1);
                items.add(wrap);
            } else {
                // Padding cells carry no flags; from index perDiff on, day numbers count up from
                // 1.
                int day = i - perDiff + 1;

                wrap.setYear(year);
                wrap.setMonth(month);
                wrap.setCurrentMonth(true);

                wrap.setDay(day);

                if (remindDays.contains(day)) {
                    wrap.setRemind(true);
                }

                if (checkInDayList.contains(day)) {
                    wrap.setCheckIn(true);
                }

                // Either the check-in map or multipDayList can set the check mark, and neither
                // clears it.
                if (multipDayList.contains(day)) {
                    wrap.setCheckIn(true);
                }

                // Today is auto-selected only on the first build with nothing selected; later
                // builds keep the stored selection.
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
                // Rebuilds the selected date in dayStr's form, so selected day 5 appends "-05";
                // while nothing is selected the string starts with a dash and matches no cell.
                String selectDateStr = this.selectYearMonth + "-" + (this.selectDay < 10 ? "0" + this.selectDay : this.selectDay);
                if (dayStr.equals(selectDateStr)) {
                    wrap.setSelected(true);
                    // Updated only when the selected date is in the shown month, so after moving
                    // away it still holds the old index.
                    this.selectPosition = i;
                }

                items.add(wrap);
            }
        }
        // Dots apply to one build only. The set is replaced after use, so setRemindDays must be
        // called again before any rebuild that should show them.
        this.remindDays = new HashSet<>();
        return items;
    }

    public void setRemindDays(HashSet<Integer> remindDays) {
        this.remindDays = remindDays;
    }

    /**
     * Returns a new wrap for the selected date; with nothing selected it holds only default
     * values, and checkIn is set only when the selected month has an entry in the map.
     */
    public CalendarWrap getCheckInWrap() {
        CalendarWrap calendarWrap = new CalendarWrap();
        if(!this.selectYearMonth.isEmpty()){
            // selectYearMonth has the "year-MM" form, so the split yields year then month.
            String[] dateArray = this.selectYearMonth.split("-");
            calendarWrap.setYear(Integer.parseInt(dateArray[0]));
            calendarWrap.setMonth(Integer.parseInt(dateArray[1]));
            calendarWrap.setDay(this.selectDay);

            if(this.checkInMapList.containsKey(this.selectYearMonth)){
                boolean checkIn = this.checkInMapList.get(this.selectYearMonth).contains(this.selectDay);
                calendarWrap.setCheckIn(checkIn);
            }
        }
        return calendarWrap;
    }



    /**
     * Recomputed from the shown year and month, so it matches the padding of the current mItems.
     */
    public int getPerDiff() {
        return CalenderUtils.getMonthViewStartDiff(this.year, this.month);
    }


    /**
     * Removes the day from that month's check-in set; a month with no entry is left as is, and the
     * grid is not refreshed.
     */
    public void revokeDay(CalendarWrap wrap){
        String dateStr = getDateStr(wrap.getYear(), wrap.getMonth());
        if (this.checkInMapList.containsKey(dateStr)) {
            this.checkInMapList.get(dateStr).remove(wrap.getDay());
        }
    }

    /**
     * 每日打卡逻辑
     */
    public void checkInDay() {
        // Nothing is recorded until a day is selected.
        if (!this.selectYearMonth.isEmpty()) {
            String[] dateArray = this.selectYearMonth.split("-");
            // Reparsing and reformatting gives the padded "year-MM" key even if selectYearMonth
            // was set without padding.
            String newDateStr = getDateStr(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]));
            Set<Integer> checkInDays = null;

            if (this.checkInMapList.containsKey(newDateStr)) {
                checkInDays = this.checkInMapList.get(newDateStr);
            }

            // A month's first check-in creates its set, and put stores the set under the key
            // whether it is new or existing.
            if (checkInDays == null) {
                checkInDays = new TreeSet<>();
            }

            checkInDays.add(this.selectDay);
            this.checkInMapList.put(newDateStr, checkInDays);

            //是本月的进行更新
            String currentDateStr = getDateStr();
            //是否选择本月的天数
            if (newDateStr.equals(currentDateStr)){

                // Only the cell on screen is changed, and only when the selected month is the one
                // shown; selectPosition must then be the selected cell's index in mItems.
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
     * Removes the first occurrence only; because day is an int, == unboxes the element and
     * compares values, and remove(i) removes by index.
     */
    public void removeDay(int day) {
        for (int i = 0; i < multipDayList.size(); i++) {
            if (multipDayList.get(i) == day) {
                multipDayList.remove(i);
                break;
            }
        }
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return year;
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
