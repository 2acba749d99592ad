package com.landarix.base.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * dp to px at the display's density, rounded; int arguments widen to float.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
