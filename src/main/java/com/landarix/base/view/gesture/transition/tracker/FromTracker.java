package com.landarix.base.view.gesture.transition.tracker;

/**
 * The served GestureViews "from" tracker under the name the app imports.
 */
public interface FromTracker<ID> extends com.alexvasilkov.gestures.transition.tracker.FromTracker<ID> {
}
