/*
 * Called by CommonTabLayout after another tab becomes current, or when the current one is tapped.
 */
package com.landarix.base.view.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
