package com.landarix.base.view.gesture.transition.tracker;

/**
 * The served GestureViews position tracker under the name the app imports.
 */
public abstract class SimpleTracker extends com.alexvasilkov.gestures.transition.tracker.SimpleTracker {
}
