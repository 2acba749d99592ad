/*
 * Wraps a ViewPager2 around a BannerAdapter that may add loop pages at both ends. Positions are
 * translated through the adapter's getRealPosition on the way out and shifted by one on the way
 * in, so listeners and callers deal only in data indexes. When a swipe settles on a loop page or
 * the data changes, leaveLoopPage jumps without animation to a real page. Item-level notifications
 * are turned into a full data change.
 */
package com.zennorex.alarm.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennorex.alarm.view.banner.adapter.BannerAdapter;
import com.zennorex.alarm.view.banner.listener.PagerChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a BannerAdapter. Callers deal in data indexes only: current item, page events and item
 * notifications; the loop pages of the adapter stay inside.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 viewPager;
    private BannerAdapter<?, ?> adapter;
    /**
     * Told of page events as data indexes; scroll states pass through unchanged.
     */
    private final List<PagerChangeListener> listeners = new ArrayList<>();

    /**
     * Registered only on the current adapter; setAdapter moves it to a new one.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // After a full data change, a pager that sits on a loop page restarts at the first
            // item.
            leaveLoopPage(true);
        }

        // Item notifications come as data indexes, which are not adapter positions once the loop
        // pages exist, so all pages are bound again.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // This call reaches onChanged of this same observer, so item changes also end in
            // leaveLoopPage(true).
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            adapter.notifyDataSetChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (PagerChangeListener l : listeners) {
                    l.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (PagerChangeListener l : listeners) {
                    l.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (PagerChangeListener l : listeners) {
                    l.onPageScrollStateChanged(state);
                }
                // Jumping only when idle keeps the jump from cutting into a running swipe or
                // fling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    leaveLoopPage(false);
                }
            }
        });
    }

    public void setAdapter(BannerAdapter<?, ?> adapter) {
        // Unregistering stops the old adapter's changes from moving this pager.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
        // If the pager starts on a loop page, this moves it to the first item.
        leaveLoopPage(true);
    }

    /**
     * Lets the neighbouring pages show leftItemWidth and rightItemWidth dp at the sides.
     */
    public void setBannerGalleryEffect(int leftItemWidth, int rightItemWidth) {
        float density = getResources().getDisplayMetrics().density;
        // ViewPager2's first child is its inner RecyclerView, and padding on it leaves room for
        // the neighbouring pages.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // For example, 20 dp at density 3 becomes 60 px.
        recyclerView.setPadding((int) (leftItemWidth * density), 0, (int) (rightItemWidth * density), 0);
        recyclerView.setClipToPadding(false);
        // Keeps one page on each side laid out so that it can show in the padding.
        viewPager.setOffscreenPageLimit(1);
    }

    public void setCurrentItem(int position) {
        // While looping, position 0 is a loop page, so data index 0 sits at position 1; false
        // skips the smooth scroll.
        viewPager.setCurrentItem(isLooping() ? position + 1 : position, false);
    }

    public int getCurrentItem() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    public void addOnPageChangeListener(PagerChangeListener listener) {
        listeners.add(listener);
    }

    private boolean isLooping() {
        // Looping is judged by the adapter offering more positions than data items.
        return adapter != null && adapter.getItemCount() > adapter.getRealCount();
    }

    private int toRealPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    /**
     * Moves from a loop page to the page of the same item; toFirst (after a data change) goes to
     * the first item instead.
     */
    private void leaveLoopPage(boolean toFirst) {
        if (!isLooping()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // For example, 3 items in 5 positions: from 0 the pager jumps to 3 and from 4 to 1, and
        // with toFirst both go to 1.
        if (current == 0 || current >= adapter.getItemCount() - 1) {
            viewPager.setCurrentItem(current == 0 && !toFirst ? adapter.getRealCount() : 1, false);
        }
    }
}
