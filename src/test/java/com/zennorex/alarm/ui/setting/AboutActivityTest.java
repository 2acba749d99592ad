/*
 * Checks the about screen's two actions. The copy row puts the support address on the clipboard
 * and shows "copy successful". The agreement row starts a web page screen, which the test builds
 * from that intent to check its title and the URL its WebView was given.
 */
package com.zennorex.alarm.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennorex.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void copiesTheSupportAddressAndOpensTheAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.copyView).performClick();
        assertEquals("support@vendor.example", about.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copy successful", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.userAgreeView).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        // Robolectric only records a started intent, so the test builds WebViewActivity from it
        // itself.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("User Agreement", ((TextView) page.findViewById(R.id.toolbarTitle)).getText().toString());
        // The WebView shadow records the last URL passed to it without fetching anything, so this
        // checks only which address was asked for.
        assertEquals("http://www.vendor.example/about/download/user_agreement_us/",
                shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
