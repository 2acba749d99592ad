package com.zennorex.alarm.util.banner;

public class BannerUtils {

    /**
     * Maps an adapter position to a data index. With the loop on, position 0 shows the last item
     * and position realCount + 1 the first one.
     */
    public static int getRealPosition(boolean isIncrease, int position, int realCount) {
        if (!isIncrease || realCount == 0) {
            return position;
        }
        int realPosition = (position - 1) % realCount;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }
}
