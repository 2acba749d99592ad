package com.zennorex.alarm.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class CleanLeakUtils {

    /**
     * Drops the input method manager's references to views of the given (closing) context, where
     * the platform still lets them be reached.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        InputMethodManager manager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(manager);
                if (view instanceof View && ((View) view).getContext() == destContext) {
                    field.set(manager, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // not present or not reachable on this platform
            }
        }
    }
}
