/*
 * Writes a PetModel and an isAdd flag into the item_pet_avator_info views, redoing only the groups
 * whose inputs changed. setModel and setIsAdd each store their value, set their own bit in
 * mDirtyFlags, notify listeners and request a rebind; executeBindings then takes and clears the
 * bits under the lock. The entity's name and birthday feed the name text and petAge, and isAdd
 * splits the add button from the avatar, name and age views through goneUnless. mDirtyFlags is the
 * only state the setters and the binding pass share.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.util.ViewBindingAdaptersKt;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Date;

public class ItemPetAvatorInfoBindingImpl extends ItemPetAvatorInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.imageView7, 7);
        sViewsWithIds.put(R.id.guideline7, 8);
        // Indices 5 to 9 are for views that are only located; 0 to 4 are the root card and the
        // four bound views, so mapBindings gets a size of 10.
        sViewsWithIds.put(R.id.guideline6, 9);
    }

    public ItemPetAvatorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPetAvatorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ShapeableImageView) bindings[1]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.addPetView.setTag(null);
        this.avatarView.setTag(null);
        this.cardView.setTag(null);
        this.textView3.setTag(null);
        this.yearView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything invalid and is matched by both the model mask 0x5 and the
                // isAdd mask 0x6 in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 3 is model and id 1 is isAdd; any other id returns false, telling the caller this
        // layout has no such variable.
        if (3 == variableId) {
            setModel((PetModel) variable);
        }
        else if (1 == variableId) {
            setIsAdd((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsAdd(@Nullable Boolean IsAdd) {
        this.mIsAdd = IsAdd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Taking and clearing the bits inside one lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PetModel model = mModel;
        Boolean isAdd = mIsAdd;
        String modelEntityName = null;
        Date modelEntityBirthDay = null;
        PetInfoEntity modelEntity = null;
        boolean isAddUnboxed = false;
        boolean notIsAdd = false;

        // flags: 0x1 model changed, 0x2 isAdd changed, 0x4 everything invalidated
        if ((dirtyFlags & 0x5L) != 0) {
                // If the model or its entity is null, name and birthday stay null and are still
                // passed to the views below.
                if (model != null) {
                    modelEntity = model.getEntity();
                }
                if (modelEntity != null) {
                    modelEntityName = modelEntity.getName();
                    modelEntityBirthDay = modelEntity.getBirthDay();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null isAdd unboxes to false, so notIsAdd is true and the avatar group gets
                // true.
                isAddUnboxed = safeUnbox(isAdd);
                notIsAdd = !isAddUnboxed;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The button gets isAdd and the three pet views get the opposite value; for isAdd
            // true, addPetView gets true and the others get false.
            ViewBindingAdaptersKt.goneUnless(this.addPetView, isAddUnboxed);
            ViewBindingAdaptersKt.goneUnless(this.avatarView, notIsAdd);
            ViewBindingAdaptersKt.goneUnless(this.textView3, notIsAdd);
            ViewBindingAdaptersKt.goneUnless(this.yearView, notIsAdd);
        }
        // Only bits 0x1 or 0x4 reach here; flags of 0x2 give 0x2 & 0x5 = 0, so the name and age
        // keep their current values.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, modelEntityName);
            ViewBindingAdaptersKt.petAge(this.yearView, modelEntityBirthDay);
        }
    }
    /**
     * All bits set at construction, so a binding pass before invalidateAll would run every branch.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
