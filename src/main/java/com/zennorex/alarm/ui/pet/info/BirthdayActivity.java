/*
 * Date screen that keeps the chosen date as a "y-M-d" string and returns it on Done. The string
 * starts as today, is replaced by a valid extra_birthday, and then follows each wheel change. Back
 * closes the screen with no result.
 */
package com.zennorex.alarm.ui.pet.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ActivityBirthdayBinding;
import com.zennorex.alarm.util.StatusBarUtil;

import java.util.Calendar;

/**
 * Picks a pet's birthday on the date wheels: extra_birthday ("y-M-d", else today) in,
 * extra_result_birthday ("y-M-d") out on "Done".
 */
public class BirthdayActivity extends AppCompatActivity {
    private ActivityBirthdayBinding binding;
    /**
     * Kept in "y-M-d" form because AddPetActivity.savePet splits the returned text on "-".
     */
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_birthday);
        binding.headerView.toolbarTitle.setText("Birthday");
        binding.headerView.toolbarRightText.setVisibility(View.VISIBLE);
        binding.headerView.toolbarRightText.setText("Done");
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, so month index 2 is written as 3.
        birthday = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        String given = getIntent().getStringExtra("extra_birthday");
        // A missing extra gives no parts, and any text without exactly three parts is ignored. In
        // that case the wheels keep their start and today is returned unless they move.
        String[] parts = given == null ? new String[0] : given.split("-");
        if (parts.length == 3) {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            // scrollToDate sizes the day wheel for the month; setYear moves all three wheels.
            binding.datePickerView.scrollToDate(year, month - 1, day);
            binding.datePickerView.setYear(year);
            // Rebuilt from the parsed numbers, so a part such as "07" becomes "7".
            birthday = year + "-" + month + "-" + day;
        }
        // The wheels report "y:M:d".
        binding.datePickerView.setOnSelectedDateChangedListener(date -> birthday = date.replace(':', '-'));
        binding.headerView.toolbarNavBack.setOnClickListener(v -> finish());
        binding.headerView.toolbarRightText.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_result_birthday", birthday));
            finish();
        });
    }
}
