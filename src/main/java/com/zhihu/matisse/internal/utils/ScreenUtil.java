package com.zhihu.matisse.internal.utils;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * dp to px at the display's density, rounded.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
