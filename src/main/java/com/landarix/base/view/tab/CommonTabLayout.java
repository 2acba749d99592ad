/*
 * Inflates one tab view per entity in setTabData and keeps mCurrentTab as the only selection
 * state. A click on another tab moves mCurrentTab, redraws every tab's icon and title through
 * updateTabSelection, then calls onTabSelect; a click on the current tab only calls onTabReselect.
 * The entity list and the child views must stay the same length, since updateTabSelection reads
 * both by index.
 */
package com.landarix.base.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landarix.base.R;
import com.landarix.base.view.tab.listener.CustomTabEntity;
import com.landarix.base.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A bar of equal-width tabs, each an icon over a title; the current tab shows its selected icon
 * and title colour. The first tab is current at start.
 */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Not reset by setTabData, so new data keeps the old index; with fewer tabs than that index,
     * no tab shows as selected.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Kept by reference, so the caller's list is read again on each selection change.
        mTabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab index.
            final int position = i;
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, this, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) mListener.onTabReselect(position);
                } else {
                    mCurrentTab = position;
                    updateTabSelection();
                    if (mListener != null) mListener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            View tab = getChildAt(i);
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            // The title only gets the selected state; the layout decides how it looks.
            tab.findViewById(R.id.tv_tab_title).setSelected(selected);
        }
    }
}
