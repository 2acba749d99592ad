/*
 * Declares start, stop and destroy callbacks, each given a LifecycleOwner, on a LifecycleObserver
 * subtype.
 */
package com.zennorex.alarm.util.banner;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {
    void onDestroy(LifecycleOwner owner);
    void onStop(LifecycleOwner owner);
    void onStart(LifecycleOwner owner);
}
