package com.landarix.base.view.gesture.commons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served GestureViews crop area under the name the app imports.
 */
public class CropAreaView extends com.alexvasilkov.gestures.commons.CropAreaView {

    public CropAreaView(Context context) {
        super(context);
    }

    public CropAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
