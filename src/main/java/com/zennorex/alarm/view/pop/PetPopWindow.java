/*
 * Shows a full-width drop-down list of pets, each row with its avatar loaded by Glide and its name
 * colored by the pet's selected flag. Callers set the list, the toolbar view and the listener,
 * then call showAsDropDown. The toolbar is marked selected as the window opens and unmarked by the
 * dismiss listener. A row tap passes the adapter's item and position to the listener, and the
 * window does not close itself on a tap.
 */
package com.zennorex.alarm.view.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.model.PetModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Drop-down list of the pets under the collapsed Growth header; a tap reports the pet and its
 * index. The toolbar view given is marked selected while the list is open.
 */
public class PetPopWindow extends PopupWindow {
    private final PetAdapter adapter = new PetAdapter();
    private TextView toolbar;
    private OnPetSelectListener listener;

    public PetPopWindow(FragmentActivity activity) {
        // Width matches the parent and height wraps the rows; the final true makes the window
        // focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_pet_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background set here lets a tap outside the list
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
        RecyclerView recyclerView = getContentView().findViewById(R.id.petListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The listener is read at tap time, so setListener may be called after construction.
            if (listener != null) listener.onSelect(adapter.getData().get(position), position);
        });
        setOnDismissListener(() -> {
            if (toolbar != null) toolbar.setSelected(false);
        });
    }

    public void setPetList(List<PetModel> petList) {
        // Rows show each model's selected flag as given; the window itself never changes it.
        adapter.setNewInstance(petList);
    }

    public void setToolbar(TextView toolbar) {
        this.toolbar = toolbar;
    }

    public void setListener(OnPetSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this show method marks the toolbar; the dismiss listener clears it on any close.
        if (toolbar != null) toolbar.setSelected(true);
        super.showAsDropDown(anchor);
    }

    public interface OnPetSelectListener {
        void onSelect(PetModel petInfo, int position);
    }

    private static class PetAdapter extends BaseQuickAdapter<PetModel, BaseViewHolder> {
        PetAdapter() {
            super(R.layout.item_pop_pet);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PetModel item) {
            PetType type = item.getEntity().getType();
            // Cat and Other get their own icons and anything else gets the dog icon, which is used
            // while loading and when the avatar fails.
            int defaultImage = type == PetType.Cat ? R.mipmap.ic_cat_pet
                    : type == PetType.Other ? R.mipmap.ic_other_pet : R.mipmap.ic_dog_pet;
            ImageView avatarView = holder.getView(R.id.popAvatarView);
            Glide.with(getContext()).load(item.getEntity().getAvatarUrl())
                    .placeholder(defaultImage).error(defaultImage).into(avatarView);
            TextView nameView = holder.getView(R.id.popNameView);
            nameView.setText(item.getEntity().getName());
            // The selected pet is drawn in the primary color, the rest in the main text color.
            nameView.setTextColor(ContextCompat.getColor(getContext(),
                    item.isSelected() ? R.color.colorPrimary : R.color.base_text_main));
        }
    }
}
