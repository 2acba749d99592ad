/*
 * Binds pet models into horizontal avatar cards through data binding. Each card's width depends on
 * how many pets the list holds. The selected card gets a blue stroke background, other cards a
 * white one. Avatars load with Glide, with a fallback image chosen by pet type.
 */
package com.zennorex.alarm.ui.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.databinding.ItemPetAvatorBinding;
import com.zennorex.alarm.model.PetModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.landarix.base.util.ScreenUtil;

public class PetInfoHorAdapter extends BaseQuickAdapter<PetModel, BaseDataBindingHolder<ItemPetAvatorBinding>> {
    public PetInfoHorAdapter() {
        super(R.layout.item_pet_avator);
        // Registering these ids routes taps on the card and the avatar to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.cardView, R.id.avatarView);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemPetAvatorBinding> holder, PetModel item) {
        // The count is taken from the whole data list at each bind, not from this item.
        int count = getData().size();
        ItemPetAvatorBinding dataBinding = holder.getDataBinding();
        if (dataBinding != null) {
            ViewGroup.LayoutParams layoutParams = dataBinding.cardView.getLayoutParams();
            // A lone card fills the row; with two or more, each card is 170dp wide, converted to
            // pixels for the screen.
            layoutParams.width = count == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.dp2px(170f);

            dataBinding.cardView.setLayoutParams(layoutParams);
            dataBinding.setIsAdd(item.isAdd());
            dataBinding.setModel(item);
            // Applies the bound values at once, before the background and image are set directly.
            dataBinding.executePendingBindings();

            // Selection is shown only through this background: a blue stroke when selected, plain
            // white otherwise.
            dataBinding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    item.isSelected() ? R.drawable.bg_stroke_blue : R.color.white));

            // The type default serves as both placeholder and error image.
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
