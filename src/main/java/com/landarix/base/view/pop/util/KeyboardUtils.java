/*
 * Hides the soft keyboard through the InputMethodManager, using the window token of the view
 * given.
 */
package com.landarix.base.view.pop.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void close(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view so a window token exists even when no view has focus.
        close(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void close(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
