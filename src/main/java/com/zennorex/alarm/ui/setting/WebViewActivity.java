/*
 * Shows one web page in a WebView, with the toolbar title and URL passed as intent extras built by
 * getIntent. onCreate runs initView, which binds the layout, sets the title, configures the
 * WebView and starts loading, then pads the WebView's top by the system status bar height plus 10
 * dp. A single WebViewClient keeps http and https link clicks inside the same WebView and, below
 * KitKat, holds back images until the page has finished. onDestroy empties, detaches and destroys
 * the WebView.
 */
package com.zennorex.alarm.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.AlarmApplication;
import com.zennorex.alarm.databinding.ActivityWebviewBinding;
import com.zennorex.alarm.util.StatusBarUtil;
import com.landarix.base.util.ScreenUtil;
import com.zhihu.matisse.ui.activity.BaseActivity;

public class WebViewActivity extends BaseActivity {
    /**
     * These keys pair getIntent with the reads in initView.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    ActivityWebviewBinding binding;
    private String url;
    private String title;

    public static Intent getIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        initView();
        int statusBarHeight = getStatusBarHeight();
        // For example, a 72 px status bar and a dp2px(10) result of 30 give 102 px of top padding.
        binding.wv.setPadding(0, statusBarHeight + ScreenUtil.dp2px(10.0F), 0, 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_webview;
    }

    /**
     * binding is set here, so it is non-null for the padding step that onCreate runs afterwards.
     */
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        binding.toolbar.toolbarTitle.setText(title);
        loadUrl(url);
        binding.toolbar.toolbarNavBack.setOnClickListener(v -> finish());
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name through the application
     * context's resources and returns its size in pixels.
     */
    private int getStatusBarHeight() {
        Context context = AlarmApplication.Companion.getContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Field initializers run before onCreate, so this client already exists when loadUrl attaches
     * it.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL starting with "http", https included, is reloaded in this WebView. Returning
            // true for every URL means other schemes are neither loaded here nor handed to another
            // app.
            if (url.startsWith("http")) {
                binding.wv.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // On KitKat and later, images load along with the page. Below KitKat they are switched
            // off at the start of each page and turned back on in onPageFinished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.wv.getSettings().setLoadsImagesAutomatically(true);
            } else {
                binding.wv.getSettings().setLoadsImagesAutomatically(false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This only changes the setting when onPageStarted had turned image loading off.
            if (!binding.wv.getSettings().getLoadsImagesAutomatically()) {
                binding.wv.getSettings().setLoadsImagesAutomatically(true);
            }
        }
    };

    private void loadUrl(String url) {
        // The client is attached before the first loadUrl so that the first page's callbacks also
        // reach it.
        binding.wv.setWebViewClient(webViewClient);
        WebSettings settings = binding.wv.getSettings();
        if (null != settings) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        binding.wv.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (binding.wv != null) {
            // The page is blanked and its history cleared. The view is then removed from its
            // parent before destroy, and all of this happens before super.onDestroy.
            binding.wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.wv.clearHistory();

            ((ViewGroup) binding.wv.getParent()).removeView(binding.wv);
            binding.wv.destroy();
        }
        super.onDestroy();
    }
}
