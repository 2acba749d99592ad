/*
 * Base RecyclerView adapter for banner pages that keeps the data list and leaves holder creation
 * and binding to subclasses through IViewHolder. In loop mode, when there is more than one item,
 * the adapter reports increaseCount extra positions. Each adapter position is mapped back to a
 * data index through BannerUtils before binding and before click dispatch.
 */
package com.zennorex.alarm.view.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.util.banner.BannerUtils;
import com.zennorex.alarm.view.banner.holder.IViewHolder;
import com.zennorex.alarm.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements IViewHolder<T, VH> {
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener mOnBannerListener;
    private VH mViewHolder;
    private int increaseCount = 2;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one; otherwise the caller's list object itself is kept, so
        // later changes to it show up here.
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void removeDate(int position) {
        // Positions at or past the end are ignored; no notify call follows, so the views refresh
        // only when the caller triggers it.
        if (position < mDatas.size())
            mDatas.remove(position);
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Remembers the most recently bound holder for getViewHolder().
        mViewHolder = holder;
        int realPosition = getRealPosition(position);
        onBindView(holder, mDatas.get(realPosition), realPosition, getRealCount());
        if (mOnBannerListener != null) {
            // The click captures the data index, not the adapter position, so duplicated loop
            // pages report the same item.
            holder.itemView.setOnClickListener(v -> mOnBannerListener.OnBannerClick(mDatas.get(realPosition), realPosition));
        }
    }

    @Override
    public int getItemCount() {
        // With 3 items and increaseCount 2 this returns 5; with 1 item it returns 1, so a single
        // page gets no extra copies.
        return getRealCount() > 1 ? getRealCount() + increaseCount : getRealCount();
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getRealPosition(int position) {
        return BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
    }

    private boolean isInfiniteLoop() {
        // Loop mode is on only while increaseCount is exactly 2, the default; any other value
        // passed to setIncreaseCount turns it off.
        return increaseCount == 2;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
    }

    public VH getViewHolder() {
        return mViewHolder;
    }

    public void setIncreaseCount(int count) {
        increaseCount = count;
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
