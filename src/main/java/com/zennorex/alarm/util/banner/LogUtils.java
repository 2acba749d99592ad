/*
 * Static logging helpers that send a message under TAG at error, verbose, warning, info or debug
 * level, but only when DEBUG is true.
 */
package com.zennorex.alarm.util.banner;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "banner_log";

    /**
     * A compile-time constant: while it is false, every helper below skips its Log call and does
     * nothing.
     */
    private static final boolean DEBUG = false;

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
