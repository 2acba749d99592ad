package com.zennorex.alarm.ui.pet.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.databinding.ItemImagePickBinding;
import com.zennorex.alarm.model.PetModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * The new record's picked images as a grid; an item marked add is the cell that picks more.
 */
public class ImagePickAdapter extends BaseQuickAdapter<PetModel, BaseDataBindingHolder<ItemImagePickBinding>> {

    public ImagePickAdapter() {
        super(R.layout.item_image_pick);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemImagePickBinding> helper, PetModel item) {
        ItemImagePickBinding binding = helper.getDataBinding();
        if (binding == null) return;
        if (item.isAdd()) {
            Glide.with(getContext()).clear(binding.picKView);
            binding.picKView.setImageResource(R.mipmap.ic_add_image);
        } else {
            Glide.with(getContext()).load(item.getImagePath()).placeholder(R.color.white)
                    .error(R.mipmap.ic_middle_error).into(binding.picKView);
        }
        binding.executePendingBindings();
    }

    /**
     * The cell's image view, or null for a holder of another type; the pager flies from and back to it.
     */
    public static View getImageView(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof BaseDataBindingHolder)) return null;
        ItemImagePickBinding binding = ((BaseDataBindingHolder<ItemImagePickBinding>) holder).getDataBinding();
        return binding == null ? null : binding.picKView;
    }
}
