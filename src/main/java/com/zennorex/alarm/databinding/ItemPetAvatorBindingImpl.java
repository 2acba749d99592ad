/*
 * Pushes a PetModel and an isAdd flag into the item_pet_avator views, rebinding only the groups
 * whose inputs changed. Each setter stores its value, sets its own bit in mDirtyFlags, notifies
 * listeners and requests a rebind; executeBindings later takes and clears the bits under the lock.
 * The model's entity supplies the name text and the birthday handed to petAge, while isAdd decides
 * which of the add button or the avatar, name and age views receive a true flag from goneUnless.
 * mDirtyFlags is the only state shared between the setters and the binding pass.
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

public class ItemPetAvatorBindingImpl extends ItemPetAvatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 5 to 10 are for views that only need locating; 0 to 4 are the root card and the
        // four views bound below, so 11 slots are requested.
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.imageView7, 7);
        sViewsWithIds.put(R.id.guideline7, 8);
        sViewsWithIds.put(R.id.guideline9, 9);
        sViewsWithIds.put(R.id.guideline6, 10);
    }

    public ItemPetAvatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPetAvatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ShapeableImageView) bindings[1]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (Guideline) bindings[10]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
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
                // 0x4 is the invalidate-all bit, which executeBindings counts as both a model
                // change and an isAdd change.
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
        // 3 and 1 are the variable ids for model and isAdd; any other id returns false so the
        // caller learns this layout does not declare it.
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
            // Copying and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits for a later rebind instead of having them wiped.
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
                // A null model or a null entity leaves name and birthday null, and those nulls are
                // still written to the views below.
                if (model != null) {
                    modelEntity = model.getEntity();
                }
                if (modelEntity != null) {
                    modelEntityName = modelEntity.getName();
                    modelEntityBirthDay = modelEntity.getBirthDay();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox maps a null Boolean to false, so for a null isAdd notIsAdd becomes
                // true.
                isAddUnboxed = safeUnbox(isAdd);
                notIsAdd = !isAddUnboxed;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // addPetView gets isAdd and the other three views get its negation, so the two groups
            // always receive opposite flags; for isAdd null, addPetView gets false and the avatar,
            // name and age views get true.
            ViewBindingAdaptersKt.goneUnless(this.addPetView, isAddUnboxed);
            ViewBindingAdaptersKt.goneUnless(this.avatarView, notIsAdd);
            ViewBindingAdaptersKt.goneUnless(this.textView3, notIsAdd);
            ViewBindingAdaptersKt.goneUnless(this.yearView, notIsAdd);
        }
        // Runs only for bits 0x1 or 0x4; after setIsAdd alone the flags are 0x2 and 0x2 & 0x5 is
        // 0, so the text and age are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, modelEntityName);
            ViewBindingAdaptersKt.petAge(this.yearView, modelEntityBirthDay);
        }
    }
    /**
     * Starts with every bit set, so a pass run before invalidateAll would still take every branch.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
