/*
 * Callback for a tap on a banner item, with its data and position.
 */
package com.zennorex.alarm.view.banner.listener;

public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
