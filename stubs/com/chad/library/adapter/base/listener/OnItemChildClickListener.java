// Stand-in for BaseRecyclerViewAdapterHelper 3.x's child click listener (com.chad.library, not served
// here): a tap on a view registered with addChildClickViewIds; position is the item's data index.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
