/*
 * Shows one month of check-in days as a seven-column grid and lets the user page between months
 * and pick a day. A CalendarDelegate holds the shared state: the cells of the shown month, the
 * selected year-month, day and grid position, and perDiff, the count of blank cells before the
 * 1st. This view turns clicks into delegate calls and pushes the delegate's cell lists into the
 * adapter. Arrow taps swap in the previous or next month, report it through calendarChange and
 * retitle the header. A day tap moves the selection underline and reports checkIn with whether
 * that day is today or earlier.
 */
package com.zennorex.alarm.ui.main.adapter.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.checkIn.CheckAlarmModel;
import com.zennorex.alarm.databinding.ItemCalendarBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarCheckInView extends LinearLayout {

    //日程布局
    private RecyclerView calendarRecyclerView;
    private TextView timeDateView;
    private CalendarCheckInAdapter adapter;
    private ImageButton leftArrowView,rightArrowView;
    /**
     * Replaced whole by initData; every click handler reads this field at click time, so the
     * handlers follow the new delegate.
     */
    private CalendarDelegate delegate;
    private CheckInListener listener;

    public CalendarCheckInView(Context context) {
        this(context, null);
    }

    public CalendarCheckInView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CalendarCheckInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the delegate must exist before initView reads its title, and initView creates
     * the adapter that initListener then attaches its item listener to.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_calendar_checkin,this, true);
        delegate = new CalendarDelegate(this);
        initView();
        initListener();
    }
    public void initData(CheckAlarmModel model){
        // The new delegate rebuilds the grid for today's month, with today selected; the title
        // follows it.
        delegate = new CalendarDelegate(this,model.getAlarmDays(),model.getDays());
        timeDateView.setText(delegate.getDateStr());
    }
    private void initView(){
        calendarRecyclerView = findViewById(R.id.calendarRecyclerView);
        timeDateView = findViewById(R.id.timeDateView);
        leftArrowView =findViewById(R.id.leftArrowView);
        rightArrowView =findViewById(R.id.rightArrowView);
        initAdapter();
        timeDateView.setText(delegate.getDateStr());
    }

    //初始化点击listener
    private void initListener() {
        // Both arrows take the same steps: move the delegate to the new month, tell the listener,
        // replace the grid data, then retitle.
        leftArrowView.setOnClickListener(v -> {
            ArrayList<CalendarWrap> wrapData = delegate.updatePreviousCalendar();
            if(listener!=null){
                listener.calendarChange(delegate.getYear(),delegate.getMonth());
            }
            if(adapter!=null){
                adapter.setNewInstance(wrapData);
            }
            timeDateView.setText(delegate.getDateStr());
        });
        rightArrowView.setOnClickListener(v -> {
            ArrayList<CalendarWrap> wrapData = delegate.updateNextCalendar();
            if(listener!=null){
                listener.calendarChange(delegate.getYear(),delegate.getMonth());
            }
            if(adapter!=null){
                adapter.setNewInstance(wrapData);
            }
            timeDateView.setText(delegate.getDateStr());
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            String selectYearMonth = delegate.getSelectYearMonth();
            List<?> wrapList = adapter1.getData();
            CalendarWrap wrap = (CalendarWrap) wrapList.get(position);
            // The blank cells before the 1st belong to the previous month and pick nothing.
            if (!wrap.isCurrentMonth()) {
                return;
            }
            String itemStr = getDayStr(wrap.getYear(),wrap.getMonth(),wrap.getDay());
            // Rebuilds the selected date in getDayStr's zero-padded form: month '2024-03' and day
            // 5 give '2024-03-05', so tapping the already selected day does nothing. While the
            // selected month is empty the result is '-05', which never matches.
            String selectDay = selectYearMonth + "-" + (delegate.getSelectDay()<10?("0"+delegate.getSelectDay()):delegate.getSelectDay()+"");
            if(itemStr.equals(selectDay)){
                return;
            }
            // The old underline is cleared only when the selection is in the month being shown. A
            // selection from another month has a position that indexes a different page's list, so
            // it is left alone.
            if(!selectYearMonth.isEmpty()&&getDateStr(wrap.getYear(),wrap.getMonth()).equals(selectYearMonth)){
                //处理选择样式
                CalendarWrap last = (CalendarWrap) wrapList.get(delegate.getSelectPosition());
                last.setSelected(false);
                adapter1.notifyItemChanged(delegate.getSelectPosition());
            }
            wrap.setSelected(true);
            adapter1.notifyItemChanged(position);
            delegate.setSelectYearMonth(getDateStr(wrap.getYear(),wrap.getMonth()));
            delegate.setSelectDay(wrap.getDay());
            delegate.setSelectPosition(position);

            if(listener!=null){
                // Non-negative when the tapped day is today or earlier: with today 2024-03-10, a
                // tap on the 12th compares negative, so checked is false.
                boolean checked = compareCalendarDate(delegate.getCurrentDate(), wrap) >= 0;
                listener.checkIn(wrap.isCheckIn(),checked,wrap.getYear(),wrap.getMonth(),wrap.getDay());
            }

        });
    }



    /**
     * Returns to the delegate's restored day and reports it with checked true, without comparing
     * it to today.
     */
    public void recoverDay(){
        delegate.setSelectYearMonth("");
        ArrayList<CalendarWrap> wrapData = delegate.recoverDay();
        if(listener!=null){
            listener.calendarChange(delegate.getYear(),delegate.getMonth());
        }
        if(adapter!=null){
            adapter.setNewInstance(wrapData);
            if(listener!=null){
                // Day d sits after the perDiff leading blanks at d + perDiff - 1: with 3 blanks,
                // the 10th is at index 12.
                int index = delegate.getSelectDay() + delegate.getPerDiff() - 1;
                if (index < wrapData.size()) {
                    CalendarWrap wrap = wrapData.get(index);
                    if(listener!=null){
                        listener.checkIn(wrap.isCheckIn(),true,wrap.getYear(),wrap.getMonth(),wrap.getDay());
                    }
                }
            }
        }
        timeDateView.setText(delegate.getDateStr());
    }
    public void updateAdapter(ArrayList<CalendarWrap> wrapData) {
        if(adapter!=null){
            adapter.setNewInstance(wrapData);
        }
    }
    /**
     * Lets the delegate undo the check-in, then clears the mark on the matching cell of the shown
     * page. The day is mapped with the shown month's perDiff, and an index past the end of the
     * list is skipped.
     */
    public void revokeDay(CalendarWrap wrap){
        delegate.revokeDay(wrap);
        int index = wrap.getDay() + delegate.getPerDiff() -1;
        if(index < adapter.getData().size()){
            CalendarWrap idxWrap = adapter.getData().get(index);
            idxWrap.setCheckIn(false);
            adapter.notifyItemChanged(index);
        }
    }
    /**
     * Replaces one cell in place and redraws only that cell; an index past the end is ignored.
     */
    public void updatePositionAdapter(int idx,CalendarWrap wrap) {
        if(adapter!=null){
            if(idx < adapter.getData().size()){
                adapter.getData().set(idx,wrap);
                adapter.notifyItemChanged(idx);
            }
        }
    }
    //获取当前打卡的Date
    public CalendarWrap getCheckInWrap(){
        return delegate.getCheckInWrap();
    }
    //打卡
    public void checkInDay(){
        delegate.checkInDay();
    }
    //比较两个日期的天数大小
    public int compareCalendarDate(CalendarWrap currentDate, CalendarWrap selectedDate) {
        Calendar currentDateCalendar = Calendar.getInstance();
        currentDateCalendar.set(Calendar.YEAR, currentDate.getYear());
        currentDateCalendar.set(Calendar.MONTH, currentDate.getMonth() - 1);
        currentDateCalendar.set(Calendar.DATE, currentDate.getDay());
        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentDateCalendar.set(Calendar.MINUTE, 0);
        currentDateCalendar.set(Calendar.SECOND, 0);
        currentDateCalendar.set(Calendar.MILLISECOND, 0);

        Calendar selectedDateCalendar = Calendar.getInstance();
        selectedDateCalendar.set(Calendar.YEAR, selectedDate.getYear());
        selectedDateCalendar.set(Calendar.MONTH, selectedDate.getMonth() - 1);
        selectedDateCalendar.set(Calendar.DATE, selectedDate.getDay());
        selectedDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedDateCalendar.set(Calendar.MINUTE, 0);
        selectedDateCalendar.set(Calendar.SECOND, 0);
        selectedDateCalendar.set(Calendar.MILLISECOND, 0);

        return currentDateCalendar.compareTo(selectedDateCalendar);
    }
    /**
     * Zero-pads month and day, so (2024, 3, 5) gives '2024-03-05'; the click handler's string
     * matches rely on this form.
     */
    private String getDayStr(int year,int month,int day){
        String monthStr = month<10?("0"+month):month+"";
        String dayStr = day<10?("0"+day):day+"";
        return year+"-"+monthStr+"-"+dayStr;
    }
    private String getDateStr(int year,int month){
        String monthStr = month<10?("0"+month):month+"";
        return year+"-"+monthStr;
    }
    //===============adapter============================================
    public static class CalendarCheckInAdapter extends BaseQuickAdapter<CalendarWrap, BaseDataBindingHolder<ItemCalendarBinding>>{

        public CalendarCheckInAdapter() {
            super(R.layout.item_calendar);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemCalendarBinding> holder, CalendarWrap wrap) {
            final ItemCalendarBinding dataBinding = holder.getDataBinding();
            if(dataBinding!=null){
                // Cells outside the month keep their grid slot but hide their box.
                dataBinding.boxView.setVisibility(wrap.isCurrentMonth()?View.VISIBLE:View.INVISIBLE);
                dataBinding.numView.setText(String.valueOf(wrap.getDay()));
                // Today is drawn in red, and the underline and the reminder dot follow the same
                // colour rule.
                dataBinding.numView.setTextColor(ContextCompat.getColor(getContext(),wrap.isCurrentDay()? R.color.red:R.color.colorPrimary));
                dataBinding.underLineView.setImageDrawable(ContextCompat.getDrawable(getContext(),wrap.isCurrentDay()? R.drawable.line_red:R.drawable.line_primary));
                dataBinding.underLineView.setVisibility(wrap.isSelected()? View.VISIBLE:View.INVISIBLE);
                dataBinding.selectedView.setVisibility(wrap.isCheckIn()?View.VISIBLE:View.INVISIBLE);
                // The reminder dot is hidden on the selected cell, where the underline shows
                // instead.
                dataBinding.dotView.setVisibility(wrap.isRemind() && !wrap.isSelected()?View.VISIBLE:View.INVISIBLE);
                dataBinding.dotView.setImageDrawable(ContextCompat.getDrawable(getContext(),wrap.isCurrentDay()? R.drawable.dot_circle_red:R.drawable.dot_circle_primary));
            }
        }
    }
    //初始化Adapter
    private void initAdapter(){
        adapter = new CalendarCheckInAdapter();
        // Seven columns make each row one week.
        GridLayoutManager manager = new GridLayoutManager(getContext(),7);
        calendarRecyclerView.setLayoutManager(manager);
        calendarRecyclerView.setAdapter(adapter);
    }

    public void setTimeDateStr(String timeDateStr){
        try {
            if(timeDateView!=null){
                timeDateView.setText(timeDateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int getYear(){
        return delegate.getYear();
    }
    public int getMonth(){
        return delegate.getMonth();
    }

    public void setListener(CheckInListener listener) {
        this.listener = listener;
    }

    /**
     * alarmDays are one-based days of the shown month, placed past the perDiff blanks, and days
     * outside the grid are skipped. Reminder flags are only set here, never cleared.
     */
    public void setDotList(List<Integer> alarmDays){
        int perDiff = delegate.getPerDiff();
        for (Integer day : alarmDays) {
            int index = day - 1 + perDiff;
            if(index >= 0 && index < adapter.getData().size()){
                CalendarWrap wrap = adapter.getData().get(index);
                wrap.setRemind(true);
                adapter.notifyItemChanged(index);
            }
        }
    }
    public CalendarCheckInAdapter getAdapter() {
        return adapter;
    }

    public interface CheckInListener{
        /**
         * checkIn carries the cell's stored check-in flag. checked tells whether the day is today
         * or earlier, except from recoverDay, where it is always true.
         */
        void checkIn(boolean checkIn,boolean checked,int year,int month,int day);
        void calendarChange(int year,int month);
    }
}
