package com.zennorex.alarm.view.banner.holder;

import android.view.ViewGroup;

public interface IViewHolder<T, VH> {

    VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * position is the data index, size the number of data items.
     */
    void onBindView(VH holder, T data, int position, int size);
}
