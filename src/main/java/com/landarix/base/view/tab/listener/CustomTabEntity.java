/*
 * Gives one tab's title and its two icon resources for CommonTabLayout.
 */
package com.landarix.base.view.tab.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
