/*
 * Checks TabBarHandler on a bare CommonTabLayout inside a plain Activity, run with the plain
 * Application class so the app's own start-up code is not involved. Tapping the third tab twice
 * must report index 2 to the listener only once. The same taps must mark that tab's title as
 * selected and the first tab's as not selected, and switch its icon to the selected record
 * drawable.
 */
package com.zennorex.alarm.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.landarix.base.view.tab.CommonTabLayout;
import com.zennorex.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app's start
public class TabBarHandlerTest {

    @Test
    public void tabTapReachesListenerAndShowsSelectedIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTabLayout tabs = new CommonTabLayout(activity);
        List<Integer> picked = new ArrayList<>();
        // The listener simply collects the indexes it receives, so the list shows exactly which
        // selections reached it.
        new TabBarHandler(tabs, picked::add);

        tabs.getChildAt(2).performClick();
        tabs.getChildAt(2).performClick(); // a reselect is not a new selection

        assertEquals(List.of(2), picked);
        assertTrue(tabs.getChildAt(2).findViewById(R.id.tv_tab_title).isSelected());
        assertFalse(tabs.getChildAt(0).findViewById(R.id.tv_tab_title).isSelected());
        ImageView icon = tabs.getChildAt(2).findViewById(R.id.iv_tab_icon);
        // getCreatedFromResId names the resource the drawable was loaded from, which shows that
        // the selected-state icon was set.
        assertEquals(R.mipmap.ic_record_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
