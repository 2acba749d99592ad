/*
 * Shows a Banner in a bare activity with a three-item adapter whose pages are TextViews. It checks
 * that `getCurrentItem` reports data indexes while the inner ViewPager2 counts its own pages. A
 * swipe past "C" wraps to "A", and removals by data index leave the current item at 0.
 */
package com.zennorex.alarm.view.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennorex.alarm.view.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerTest {
    /**
     * Each test instance gets its own activity, banner and adapter, since the fields are built per
     * instance.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Banner banner = new Banner(activity);
    private final BannerAdapter<String, RecyclerView.ViewHolder> adapter =
            new BannerAdapter<String, RecyclerView.ViewHolder>(new ArrayList<>(Arrays.asList("A", "B", "C"))) {
                @Override
                public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    TextView view = new TextView(parent.getContext());
                    // ViewPager2 requires its pages to fill it with MATCH_PARENT and throws
                    // otherwise.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return new RecyclerView.ViewHolder(view) { };
                }

                @Override
                public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
                    ((TextView) holder.itemView).setText(data);
                }
            };

    private void settle() {
        // 100 ms of looper time lets posted layout and scroll work run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Before
    public void show() {
        activity.setContentView(banner);
        banner.setAdapter(adapter);
        // Each test starts with the banner attached, its adapter set and the pending work settled,
        // showing item 0.
        settle();
    }

    @Test
    public void pagesAreDataIndexes() {
        assertEquals(0, banner.getCurrentItem());
        // 2 is a data index, so the banner lands on "C".
        banner.setCurrentItem(2);
        settle();
        assertEquals("C", adapter.getData(banner.getCurrentItem()));
        // a swipe past the last page ends on the first item
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        pager.beginFakeDrag();
        // Dragging left by 200 px moves forward one page. From "C" the banner wraps to data item
        // 0, while the inner pager stands at page 1. Banner and pager indexes therefore differ by
        // one.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        settle();
        assertEquals(0, banner.getCurrentItem());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void removalByDataIndexKeepsPagesConsistent() {
        // `removeDate` removes by data index. Dropping 2 and then 1 leaves only "A", and the
        // banner stays on item 0.
        adapter.removeDate(2);
        adapter.notifyItemRemoved(2);
        adapter.removeDate(1);
        adapter.notifyItemRemoved(1);
        settle();
        assertEquals(0, banner.getCurrentItem());
    }
}
