package com.landarix.base.view.gesture.commons;

/**
 * The served GestureViews page transformer under the name the app imports.
 */
public class DepthPageTransformer extends com.alexvasilkov.gestures.commons.DepthPageTransformer {
}
