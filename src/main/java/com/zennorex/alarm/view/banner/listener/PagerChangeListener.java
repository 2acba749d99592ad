package com.zennorex.alarm.view.banner.listener;

/**
 * Page events of the banner; positions are data indexes. Every callback has an empty default.
 */
public interface PagerChangeListener {

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    default void onPageSelected(int position) {
    }

    /**
     * 0 idle, 1 dragging, 2 settling.
     */
    default void onPageScrollStateChanged(int state) {
    }
}
