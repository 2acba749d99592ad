/*
 * Builds a transition from a RecyclerView of thumbnails into a ViewPager: from wraps the library
 * builder made for the list and its FromTracker, and into finishes it with the pager and its
 * IntoTracker. Calls must go in that order, since into works on the builder that from creates.
 */
package com.landarix.base.view.gesture.transition;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.tracker.IntoTracker;
import com.landarix.base.view.gesture.transition.tracker.FromTracker;

/**
 * Facade over the served GestureViews GestureTransitions, whose constructor is private.
 */
public class GestureTransitions<ID> {

    private final com.alexvasilkov.gestures.transition.GestureTransitions<ID> transitions;

    private GestureTransitions(com.alexvasilkov.gestures.transition.GestureTransitions<ID> transitions) {
        this.transitions = transitions;
    }

    public static <ID> GestureTransitions<ID> from(RecyclerView list, FromTracker<ID> tracker) {
        return new GestureTransitions<>(com.alexvasilkov.gestures.transition.GestureTransitions.from(list, tracker));
    }

    /**
     * Each call returns a new wrapper around a new library animator.
     */
    public ViewsTransitionAnimator<ID> into(ViewPager pager, IntoTracker<ID> tracker) {
        return new ViewsTransitionAnimator<>(transitions.into(pager, tracker));
    }
}
