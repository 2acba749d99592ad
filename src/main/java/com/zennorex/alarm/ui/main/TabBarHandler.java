/*
 * Builds a four-tab bar from parallel arrays of titles and selected and unselected icon ids and
 * installs it on a CommonTabLayout as soon as it is constructed. Selecting a tab forwards its
 * position to the optional listener and then records it as the current index; reselecting does
 * nothing. Positions run in array order, so 0 is Home and 3 is My.
 */
package com.zennorex.alarm.ui.main;

import com.zennorex.alarm.R;
import com.landarix.base.view.tab.CommonTabLayout;
import com.landarix.base.view.tab.listener.CustomTabEntity;
import com.landarix.base.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TabBarHandler {
    /**
     * These three arrays are read by the same index, so they must keep the same length and order.
     */
    private final String[] mTitles = {"Home", "Remind", "Growth", "My"};
    private final int[] mIconUnSelectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_remind_normal,
            R.mipmap.ic_record_normal, R.mipmap.ic_my_normal};
    private final int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_remind_selected,
            R.mipmap.ic_record_selected, R.mipmap.ic_my_selected};
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the last selected position; it is updated after the listener runs, so during the
     * callback it still holds the previous tab.
     */
    private int mIndex = 0;

    private final CommonTabLayout tabLayout;
    private final OnTabSelectedListener listener;

    /**
     * The tabs are built here, so tabView must be ready to take tab data when this runs.
     */
    public TabBarHandler(CommonTabLayout tabView, OnTabSelectedListener listener) {
        this.tabLayout = tabView;
        this.listener = listener;
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            TabEntity entity = new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]);
            mTabEntities.add(entity);
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A null listener is allowed; the selection is still recorded.
                if (listener != null) {
                    listener.onTabSelect(position);
                }
                mIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public interface OnTabSelectedListener {
        void onTabSelect(int position);
    }

    /**
     * Adapts a title and two drawable ids to the tab library's entity interface.
     */
    public static class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
