/*
 * Binds the views of activity_birthday once, at construction. mapBindings walks the root view and
 * fills a four-slot array at the indices given in sIncludes and sViewsWithIds, and the private
 * constructor casts each slot into a base-class field. The only thing that can change is the
 * included toolbar binding, headerView. A change to it sets flag 0x1, invalidateAll sets flag 0x2,
 * and either one makes the binding pending until executeBindings clears the flags and forwards to
 * headerView.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * activity_birthday declares no variables, so executeBindings only clears the dirty flags
 * and runs the included bindings.
 */
public class ActivityBirthdayBindingImpl extends ActivityBirthdayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the total number of slots: root 0, toolbar 1, guideline 2, date picker 3. It must
        // equal the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The base_toolbar include is looked up inside the root (slot 0) and stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"base_toolbar"},
            new int[] {1},
            new int[] {R.layout.base_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 2 and 3, the indices the private constructor casts.
        sViewsWithIds.put(R.id.guideline7, 2);
        sViewsWithIds.put(R.id.datePickerView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: only headerView is observed, as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.landarix.base.view.looper.DataPickerView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.zennorex.alarm.databinding.BaseToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 has no variable behind it. Setting it keeps hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so it rebinds along with this binding.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the included toolbar counts as pending here too.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any variableId is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is headerView; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((com.zennorex.alarm.databinding.BaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(com.zennorex.alarm.databinding.BaseToolbarBinding HeaderView, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0x1 and returns true. Other field ids return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar binds, so a change made during that step
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HeaderView
        flag 1 (0x2L): null
    flag mapping end*/
}
