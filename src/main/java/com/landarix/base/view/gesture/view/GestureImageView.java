package com.landarix.base.view.gesture.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served GestureViews image view under the name the app imports.
 */
public class GestureImageView extends com.alexvasilkov.gestures.views.GestureImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
