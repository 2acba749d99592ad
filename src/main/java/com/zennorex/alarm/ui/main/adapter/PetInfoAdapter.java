/*
 * Binds pet models into info rows through data binding. A row flagged as the add placeholder hides
 * its content view. Every other row loads the pet's avatar with Glide and falls back to an image
 * chosen by pet type. The row background is always white, so selection is not shown here.
 */
package com.zennorex.alarm.ui.main.adapter;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.databinding.ItemPetAvatorInfoBinding;
import com.zennorex.alarm.model.PetModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class PetInfoAdapter extends BaseQuickAdapter<PetModel, BaseDataBindingHolder<ItemPetAvatorInfoBinding>> {
    public PetInfoAdapter() {
        super(R.layout.item_pet_avator_info);
        // Registering these ids routes taps on the add view and the content view to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.addPetView, R.id.contentView);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemPetAvatorInfoBinding> holder, PetModel item) {
        ItemPetAvatorInfoBinding dataBinding = holder.getDataBinding();
        // With no binding on the holder the row is left unbound.
        if (dataBinding != null) {
            dataBinding.setIsAdd(item.isAdd());
            dataBinding.setModel(item);
            // Applies the bound values at once rather than on the next frame, before the views are
            // changed directly below.
            dataBinding.executePendingBindings();

            dataBinding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
            dataBinding.contentView.setVisibility(item.isAdd() ? View.GONE : View.VISIBLE);

            // The same type default serves as both placeholder and error image, so a missing or
            // failed URL still shows a pet picture.
            Glide.with(getContext())
                    .load(item.getEntity().getAvatarUrl()).placeholder(getDefaultImage(item.getEntity().getType()))
                    .error(getDefaultImage(item.getEntity().getType()))
                    .into(dataBinding.avatarView);
        }
    }

    /**
     * Cat and Other get their own image; any other type, including null, falls back to the dog
     * image.
     */
    private @DrawableRes
    int getDefaultImage(PetType type) {
        if (type == PetType.Cat) {
            return R.mipmap.ic_cat_pet;
        } else if (type == PetType.Other) {
            return R.mipmap.ic_other_pet;
        } else {
            return R.mipmap.ic_dog_pet;
        }
    }
}
