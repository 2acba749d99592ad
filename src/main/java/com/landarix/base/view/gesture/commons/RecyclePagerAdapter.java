package com.landarix.base.view.gesture.commons;

import android.view.View;

/**
 * The served GestureViews recycling pager adapter under the name the app imports.
 */
public abstract class RecyclePagerAdapter<VH extends RecyclePagerAdapter.ViewHolder>
        extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter<VH> {

    public static class ViewHolder extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
