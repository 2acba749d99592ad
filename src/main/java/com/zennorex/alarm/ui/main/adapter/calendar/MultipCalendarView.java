/*
 * A LinearLayout that shows the current month as a seven-column grid of day cells in which the
 * user can mark up to three days. It builds a MultiCalendarDelegate without a view and passes the
 * delegate's cell list to a MultipCalendarAdapter. The click listener then edits the delegate's
 * day list and the cells' check flags together. setMultipDayList and getMultipDayList let the
 * caller preload and read the picked days.
 */
package com.zennorex.alarm.ui.main.adapter.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ItemCalendarBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

public class MultipCalendarView  extends LinearLayout {

    private RecyclerView calendarRecyclerView;

    private MultiCalendarDelegate multipCalendarDelegate;
    private MultipCalendarAdapter adapter;

    public MultipCalendarView(Context context) {
        this(context, null);
    }

    public MultipCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultipCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_multip, this, true);

        // No view is passed, so the delegate skips its first refresh, and initAdapter fetches the
        // cells itself.
        multipCalendarDelegate = new MultiCalendarDelegate(null);

        // initView runs first because initListener registers on the adapter that initAdapter
        // creates.
        initView();
        initListener();
    }

    private void initView() {
        this.calendarRecyclerView = findViewById(R.id.calendarRecyclerView);
        initAdapter();
    }


    private void initListener(){
        // The delegate's list is changed in place, so the delegate sees each add and remove.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<Integer> multipDayList = multipCalendarDelegate.getMultipDayList();
            List<?> items = adapter1.getData();
            CalendarWrap wrap = (CalendarWrap) items.get(position);
            // The blank cells before the 1st belong to the previous month and pick nothing.
            if (!wrap.isCurrentMonth()) {
                return;
            }

            // Clicking the only picked day does nothing, so once a day is picked at least one
            // stays picked.
            if(multipDayList.contains(wrap.getDay()) && multipDayList.size() == 1){
                return;
            }

            // A fourth pick starts over: with days 3, 10 and 20 picked, clicking 25 unchecks those
            // three cells, leaves only 25 in the list and redraws the whole grid.
            if(!wrap.isCheckIn() && multipDayList.size() >= 3){
                //先清空
                for (int i = 0; i < multipDayList.size(); i++) {
                    Integer day = multipDayList.get(i);
                    // A picked day's cell sits after the padding cells, at perDiff + day - 1.
                    CalendarWrap pickedWrap = (CalendarWrap) items.get(multipCalendarDelegate.getPerDiff() + day -1);
                    pickedWrap.setCheckIn(false);
                }

                // Clears the same object held in multipDayList, so the add below goes into the
                // delegate's list.
                multipCalendarDelegate.removeAllDay();

                multipDayList.add(wrap.getDay());
                wrap.setCheckIn(true);
                adapter1.notifyDataSetChanged();
                return;
            }


            // In every other case the click toggles the cell and its day in the list, redrawing
            // only that cell.
            if(wrap.isCheckIn()){
                wrap.setCheckIn(false);
                multipCalendarDelegate.removeDay(wrap.getDay());
            }else{
                wrap.setCheckIn(true);
                multipDayList.add(wrap.getDay());
            }
            adapter1.notifyItemChanged(position);
        });
    }



    private void initAdapter() {
        adapter = new MultipCalendarAdapter();
        // The adapter gets the delegate's list itself, so flag changes on its wraps show after a
        // notify.
        adapter.setNewInstance(this.multipCalendarDelegate.getItems());

        // Seven columns make each row a week, and the padding cells shift the first day into its
        // column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        calendarRecyclerView.setLayoutManager(layoutManager);
        calendarRecyclerView.setAdapter(adapter);
    }

    //获取选择的时间列表
    public List<Integer> getMultipDayList() {
        return this.multipCalendarDelegate.getMultipDayList();
    }

    //设置选择日期
    public void setMultipDayList(List<Integer> multipDayList) {
        // The given list replaces the delegate's; each of its days that lands inside the grid then
        // has its cell marked checked and redrawn.
        this.multipCalendarDelegate.setMultipDayList(multipDayList);

        int diff = this.multipCalendarDelegate.getPerDiff();

        for (Integer day : multipDayList) {
            int position = day + diff - 1;
            // Positions outside the grid, such as a day beyond the month's length, are skipped
            // instead of throwing.
            if (position < 0 || position >= adapter.getData().size()) {
                continue;
            }
            CalendarWrap wrap = adapter.getData().get(position);
            wrap.setCheckIn(true);
            adapter.notifyItemChanged(position);
        }
    }

    //获取adapter
    public MultipCalendarAdapter getAdapter() {
        return adapter;
    }


    public static class MultipCalendarAdapter extends BaseQuickAdapter<CalendarWrap, BaseDataBindingHolder<ItemCalendarBinding>> {

        public MultipCalendarAdapter() {
            super(R.layout.item_calendar);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemCalendarBinding> holder, CalendarWrap item) {
            ItemCalendarBinding dataBinding = holder.getDataBinding();
            if (dataBinding != null) {
                // Padding cells keep their space but hide their box, so only the shown month's
                // days are visible.
                dataBinding.boxView.setVisibility(item.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
                dataBinding.numView.setText(String.valueOf(item.getDay()));
                // Today is drawn red, other days in the primary color.
                dataBinding.numView.setTextColor(ContextCompat.getColor(getContext(), item.isCurrentDay() ? R.color.red : R.color.colorPrimary));
                dataBinding.selectedView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_circle_hollow_primary));
                // A hollow circle marks checked days; dots and underlines are always hidden in
                // this view.
                dataBinding.selectedView.setVisibility(item.isCheckIn() ? View.VISIBLE : View.INVISIBLE);

                dataBinding.dotView.setVisibility(View.INVISIBLE);
                dataBinding.underLineView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
