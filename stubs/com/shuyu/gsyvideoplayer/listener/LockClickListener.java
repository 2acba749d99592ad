/*
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu:gsyVideoPlayer-java, not served here).
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
