/*
 * Keeps a 12-hour picker with AM/PM and a 24-hour picker showing the same time, and records the
 * chosen time as an "h:m:amPm" string whose hour is always 0-11. The constructor reads the 24-hour
 * preference, shows the matching picker and starts watching system settings. A settings change
 * only records the new format; the pickers swap when updateTimeFormat is called, which re-seeds
 * them from the recorded time. Callers must call initListener to track picker edits and
 * unRegisterTimeFormatChanger to detach the observer.
 */
package com.zennorex.alarm.ui.main.fragment.alarm;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.InjectKt;
import com.zennorex.alarm.base.configuration.Prefs;
import com.landarix.base.view.looper.Hour24PickerView;
import com.landarix.base.view.looper.NumberPickerView;

import io.reactivex.Single;

public class TimeFormatManager {

    /**
     * Stays empty until a picker reports a value or initTimeView runs; while empty,
     * switchFormatPicker swaps pickers without re-seeding them.
     */
    private String selectTime = "";

    private final NumberPickerView pickTimeView;
    private final Hour24PickerView hour24PickerView;
    private ContentObserver mFormatChangeObserver;
    private final FragmentActivity activity;
    private final Single<Boolean> is24HourFormat;
    private boolean m24Format;

    public TimeFormatManager(FragmentActivity activity) {
        this.activity = activity;
        pickTimeView = activity.findViewById(R.id.numberPickerView);
        hour24PickerView = activity.findViewById(R.id.hour24PickerView);
        is24HourFormat =
                InjectKt.<Prefs>globalInject(Prefs.class).getValue().is24HourFormat();
        // blockingGet holds the constructing thread until the preference emits a value.
        m24Format = is24HourFormat.blockingGet();
        switchFormatPicker(m24Format);
        registerTimeFormatChange();
    }

    private void registerTimeFormatChange() {
        mFormatChangeObserver = new FormatChangeObserver();
        // Watching the whole system settings tree with descendants means any setting change, not
        // only the time format, triggers a re-read.
        activity.getContentResolver()
            .registerContentObserver(Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);
    }

    public void unRegisterTimeFormatChanger() {
        activity.getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    public void initListener() {
        // 12 hours with AM/PM
        pickTimeView.setOnSelectedDateChangedListener(value -> selectTime = value);
        //24 hours
        hour24PickerView.setOnSelectedDateChangedListener(value -> {
            // Converts the 24-hour value to the 12-hour form, e.g. "13:5" gives 1, 5 and PM, so
            // "1:5:1", and "24:30" (midnight) gives "0:30:0". Malformed values are printed and
            // leave selectTime unchanged.
            try {
                String[] parts = value.split(":");
                int h = Integer.parseInt(parts[0]);
                if (h == 24) h = 0;
                int m = Integer.parseInt(parts[1]);
                int amPm = 0;
                if (h >= 12) {
                    amPm = 1;
                    h -= 12;
                }
                selectTime = h + ":" + m + ":" + amPm;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void switchFormatPicker(boolean is24) {
        pickTimeView.setVisibility(is24 ? View.GONE : View.VISIBLE);
        hour24PickerView.setVisibility(is24 ? View.VISIBLE : View.GONE);
        if (!selectTime.isEmpty()) {
            String[] parts = selectTime.split(":");
            if (parts.length > 0) {
                // selectTime is always built here with three fields, so parts[1] and parts[2]
                // exist.
                int h = Integer.parseInt(parts[0]);
                int min = Integer.parseInt(parts[1]);
                int amPm = Integer.parseInt(parts[2]);
                setTimeView(amPm, h, min);
            }
        }
    }

    private boolean isCurrent24Format() {
        return hour24PickerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets both pickers to one time; a minute of 0 is passed to the pickers as 60. The stored
     * AM/PM field is always the amPm argument, e.g. h=15, min=0, amPm=1 stores "3:0:1".
     */
    public void initTimeView(int amPm, int h, int min, boolean is24Hour) {
        if (is24Hour) {//24 hours 0-23 hours
            pickTimeView.setHour(h >= 12 ? h - 12 : h);
            pickTimeView.setMinute(min == 0 ? 60 : min);
            pickTimeView.setAmPm(h < 12 ? 0 : 1);

            // With amPm 0, hour 0 is handed to the 24-hour picker as 24.
            if (amPm == 0 && h == 0) h = 24;
            hour24PickerView.setHour(h);
            hour24PickerView.setMinute(min == 0 ? 60 : min);
        } else {//12 hours 1-12 hours
            pickTimeView.setHour(h >= 12 ? h - 12 : h);
            pickTimeView.setMinute(min == 0 ? 60 : min);
            pickTimeView.setAmPm(amPm);

            if (amPm == 0 && h == 0) h = 24;
            hour24PickerView.setHour(h);
            hour24PickerView.setMinute(min == 0 ? 60 : min);
        }
        // Folds the hour back to 0-11 so selectTime keeps the 12-hour form.
        if (h == 24) h = 0;
        if (h >= 12) {
            h -= 12;
        }
        selectTime = h + ":" + min + ":" + amPm;
    }

    /**
     * Expects a 0-11 hour plus AM/PM; for the 24-hour picker, amPm 1 with h=3 becomes 15 and amPm
     * 0 with h=0 becomes 24.
     */
    public void setTimeView(int amPm, int h, int min) {
        pickTimeView.setHour(h);
        pickTimeView.setMinute(min == 0 ? 60 : min);
        pickTimeView.setAmPm(amPm);

        if (amPm == 0 && h == 0) h = 24;
        if (amPm != 0) {
            h += 12;
        }
        hour24PickerView.setHour(h);
        hour24PickerView.setMinute(min == 0 ? 60 : min);
    }


    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            // Handler() binds to the constructing thread's Looper, so onChange runs on that
            // thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setDataFormat();
        }
    }

    /**
     * Only stores the flag; the visible picker changes on the next updateTimeFormat.
     */
    private void setDataFormat() {
        Boolean is24 = is24HourFormat.blockingGet();
        if (m24Format != is24) {
            m24Format = is24;
        }
    }

    public void updateTimeFormat() {
        // Compares the wanted format with the picker actually visible, so repeated calls do
        // nothing once they match.
        if (m24Format != isCurrent24Format()) {
            switchFormatPicker(m24Format);
        }
    }

    public String getSelectTime() {
        return selectTime;
    }
}
