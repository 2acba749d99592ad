/*
 * Shows a record's image paths as a grid of thumbnails loaded by Glide. It also exposes each
 * cell's image view so the full-screen image pager can animate from it.
 */
package com.zennorex.alarm.ui.main.adapter.record;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ItemPetImageBinding;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class PetImageAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<ItemPetImageBinding>> {
    /**
     * The context is held weakly, and binding stops once it has been cleared.
     */
    private final WeakReference<Context> context;


    public PetImageAdapter(Context context, List<String> dataList) {
        super(R.layout.item_pet_image, dataList);
        this.context = new WeakReference<>(context);

    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemPetImageBinding> helper, String item) {
        ItemPetImageBinding binding = helper.getDataBinding();
        // Skips the cell if the binding is missing or the context is gone. Glide loads with the
        // adapter's own context, showing a white placeholder and an error icon on failure.
        if (binding == null || context.get() == null) return;
        Glide.with(getContext()).load(item).placeholder(R.color.white).
                error(R.mipmap.ic_middle_error).into(binding.nickView);
        binding.executePendingBindings();

    }


    /**
     * Returns null for holders of another type or without a binding. The image pager's grid
     * tracker calls it with holders found by layout position.
     */
    public static ImageView getImageView(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof BaseDataBindingHolder)) return null;
        BaseDataBindingHolder<ItemPetImageBinding> itemHolder = (BaseDataBindingHolder<ItemPetImageBinding>) holder;
        ItemPetImageBinding binding = itemHolder.getDataBinding();
        return binding == null ? null : binding.nickView;
    }
}
