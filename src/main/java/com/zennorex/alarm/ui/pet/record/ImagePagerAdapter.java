/*
 * Feeds a list of PetModel images into a ViewPager as zoomable GestureImageView pages for a
 * full-screen viewer. The pager is passed in at construction so that each new page's gesture
 * controller can hand horizontal drags back to it. setPaintings replaces the list and redraws the
 * pages. Every page click goes to one optional OnImageClickListener, and getImageView lets outside
 * code reach a holder's image view for transition animations.
 */
package com.zennorex.alarm.ui.pet.record;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.util.GlideHelper;
import com.landarix.base.view.gesture.commons.RecyclePagerAdapter;
import com.landarix.base.view.gesture.view.GestureImageView;

import java.util.List;

/**
 * 图片浏览器器控制器
 */

public class ImagePagerAdapter extends RecyclePagerAdapter<ImagePagerAdapter.ViewHolder> {
    /**
     * Needed by onCreateViewHolder so that a zoomed image still lets the pager scroll between
     * pages.
     */
    private final ViewPager viewPager;
    /**
     * May be null, and getCount then reports zero pages. The list is stored as given, so changes a
     * caller makes to it show up here.
     */
    private List<PetModel> paintings;
    private ImagePagerAdapter.OnImageClickListener listener;

    public ImagePagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setPaintings(List<PetModel> paints) {
        this.paintings = paints;
        notifyDataSetChanged();
    }

    public void setListener(ImagePagerAdapter.OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the stored list itself, which ImagePagerManager edits in place before passing it
     * back.
     */
    public List<PetModel> getPaintings() {
        return paintings;
    }

    @Override
    public ImagePagerAdapter.ViewHolder onCreateViewHolder(ViewGroup container) {
        ImagePagerAdapter.ViewHolder holder = new ImagePagerAdapter.ViewHolder(container);
        holder.image.getController().enableScrollInViewPager(viewPager);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PetModel item = paintings.get(position);
        GlideHelper.loadFull(holder.image, item.getImagePath(), R.mipmap.ic_big_default_image);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    /**
     * Casts without checking, so only holders created by this adapter should be passed in.
     */
    public static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder holder) {
        return ((ViewHolder) holder).image;
    }

    @Override
    public int getCount() {
        return paintings == null ? 0 : paintings.size();
    }

    static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;

        ViewHolder(ViewGroup container) {
            // The page view is the image itself, with no wrapping layout.
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView)itemView;
        }
    }

    public interface OnImageClickListener {
        void onClick();
    }
}
