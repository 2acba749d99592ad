package com.zhihu.matisse.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts without a Context at hand: the application context is given once, by the application.
 */
public class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Shows a short toast in the middle of the screen; callable from any thread.
     */
    public static void toastCenter(@StringRes int resId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> toastCenter(resId));
            return;
        }
        Toast toast = Toast.makeText(sContext, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
