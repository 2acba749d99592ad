/*
 * Fills the pet banner card from a PetModel: the entity's name goes into nameView and its birth
 * date goes to ViewBindingAdaptersKt.petAge for yearView. setModel raises bit 0x1 and
 * invalidateAll raises 0x2. executeBindings snapshots and clears the flags under a lock, then
 * rebinds both views when either bit was set.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.util.ViewBindingAdaptersKt;

import java.util.Date;

/**
 * Binds the pet's name and age like item_pet_avator; model's bit is 0x1 and invalidateAll sets
 * 0x2.
 */
public class ItemPetBannerBindingImpl extends ItemPetBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root card, and slots 1 and 2 are the name and age TextViews, which
        // mapBindings finds by their binding tags. Together with the three slots listed here, they
        // make an array of 6.
        sViewsWithIds.put(R.id.backgroundImageView, 3);
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.addBackgroundView, 5);
    }

    public ItemPetBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPetBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[3]
            , (CardView) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the layout's binding tags from the root and from both bound TextViews; setRootTag
        // then stores this binding on the root.
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.yearView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which the 0x3 mask in executeBindings still catches; the model
                // bit stays clear until setModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the model's variable id, and any other id returns false. A value that is not a
        // PetModel throws on the cast.
        if (3 == variableId) {
            setModel((PetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PetModel Model) {
        // Stores the model before taking the lock and raises the flag inside it. For example,
        // flags are 0x2 after construction, and setModel before the first pass makes them 0x3.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setModel call during binding
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PetModel model = mModel;
        String modelEntityName = null;
        Date modelEntityBirthDay = null;
        PetInfoEntity modelEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model or null entity leaves the name and birthday null, and those nulls
                // are still pushed to the views below.
                if (model != null) {
                    modelEntity = model.getEntity();
                }
                if (modelEntity != null) {
                    modelEntityName = modelEntity.getName();
                    modelEntityBirthDay = modelEntity.getBirthDay();
                }
        }
        // With flags at 0x3 from the example above, 0x3 & 0x3 is nonzero, so both views are set.
        // With flags at 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, modelEntityName);
            ViewBindingAdaptersKt.petAge(this.yearView, modelEntityBirthDay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
