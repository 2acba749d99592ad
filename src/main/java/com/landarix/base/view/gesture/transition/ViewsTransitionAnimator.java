/*
 * Passes each call straight to the wrapped library animator, so the app starts and ends
 * transitions and reads their state through this type alone. The constructor is package-private,
 * so instances come only from GestureTransitions.into.
 */
package com.landarix.base.view.gesture.transition;

import android.view.View;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;

/**
 * Facade over the served GestureViews ViewsTransitionAnimator, whose constructor is not public.
 */
public class ViewsTransitionAnimator<ID> {

    private final com.alexvasilkov.gestures.transition.ViewsTransitionAnimator<ID> animator;

    ViewsTransitionAnimator(com.alexvasilkov.gestures.transition.ViewsTransitionAnimator<ID> animator) {
        this.animator = animator;
    }

    public void enter(ID id, boolean withAnimation) {
        animator.enter(id, withAnimation);
    }

    public void exit(boolean withAnimation) {
        animator.exit(withAnimation);
    }

    public boolean isLeaving() {
        return animator.isLeaving();
    }

    /**
     * The id given to the latest enter call.
     */
    public ID getRequestedId() {
        return animator.getRequestedId();
    }

    public View getFromView() {
        return animator.getFromView();
    }

    public AnimatorView getToView() {
        return animator.getToView();
    }

    /**
     * The listener hears each position step of the wrapped animator, for example to fade the
     * screen behind the pager.
     */
    public void addPositionUpdateListener(ViewPositionAnimator.PositionUpdateListener listener) {
        animator.addPositionUpdateListener(listener);
    }
}
