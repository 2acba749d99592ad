/*
 * Shows an about screen whose toolbar reads "About", with one view that copies a fixed support
 * contact to the clipboard and confirms with a centered toast, two views that open the user
 * agreement and privacy policy pages in WebViewActivity, and a back button that closes the screen.
 * onCreate binds the layout before initWidget and initListener run, because both read the
 * binding's views.
 */
package com.zennorex.alarm.ui.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ActivityAboutBinding;
import com.zennorex.alarm.util.StatusBarUtil;
import com.landarix.base.util.ToastUtil;

public class AboutActivity extends AppCompatActivity {
    private ActivityAboutBinding binding;
    /**
     * Set in initWidget and read by the copy listener; clicks can only arrive after onCreate has
     * finished, so it is set by then.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        // Must come before initWidget and initListener, which dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        initWidget();
        initListener();
    }

    private void initWidget() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        binding.headerView.toolbarTitle.setText("About");
    }

    private void initListener() {
        binding.copyView.setOnClickListener(v -> {
            // "Email" is only the clip's label; the copied text is the fixed contact string.
            ClipData clip = ClipData.newPlainText("Email", "support@vendor.example");
            clipboardManager.setPrimaryClip(clip);
            ToastUtil.toastCenter("copy successful");
        });

        binding.userAgreeView.setOnClickListener(v ->
                showHtml("User Agreement", "http://www.vendor.example/about/download/user_agreement_us/"));

        binding.privacyAgreeView.setOnClickListener(v ->
                showHtml("Privacy Policy", "http://www.vendor.example/about/download/privacypolicy_us/"));

        binding.headerView.toolbarNavBack.setOnClickListener(v -> finish());
    }

    /**
     * The title and URL travel as intent extras through WebViewActivity.getIntent and are read
     * back in its initView.
     */
    private void showHtml(String title, String url) {
        startActivity(WebViewActivity.getIntent(AboutActivity.this, title, url));
    }
}
