/*
 * Name editor that preloads extra_name and returns the trimmed text as extra_result_name when Done
 * is tapped. Back closes the screen with no result, so the caller keeps its old name.
 */
package com.zennorex.alarm.ui.pet.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landarix.base.util.ToastUtil;
import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ActivityNameBinding;
import com.zennorex.alarm.util.StatusBarUtil;

/**
 * Edits a pet's name: extra_name in, extra_result_name out on "Done"; an empty name is refused.
 */
public class NameActivity extends AppCompatActivity {
    private ActivityNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_name);
        binding.headerView.toolbarTitle.setText("Nickname");
        binding.headerView.toolbarRightText.setVisibility(View.VISIBLE);
        binding.headerView.toolbarRightText.setText("Done");
        String name = getIntent().getStringExtra("extra_name");
        if (name != null) {
            binding.nameEditView.setText(name);
            // Puts the cursor after the preloaded name, ready for appending or erasing.
            binding.nameEditView.setSelection(binding.nameEditView.getText().length());
        }
        binding.headerView.toolbarNavBack.setOnClickListener(v -> finish());
        binding.headerView.toolbarRightText.setOnClickListener(v -> {
            String input = binding.nameEditView.getText().toString().trim();
            // Trimming comes first, so a name of only spaces is refused as empty and the screen
            // stays open.
            if (input.isEmpty()) {
                ToastUtil.toastCenter("please input name");
                return;
            }
            // The returned name carries no leading or trailing spaces.
            setResult(RESULT_OK, new Intent().putExtra("extra_result_name", input));
            finish();
        });
    }
}
