/*
 * Concrete binding for activity_record: it maps the inflated tree into a ten-slot array, hands the
 * typed views to the abstract parent, and keeps a three-bit dirty mask. Slot 0 is the root
 * RelativeLayout, slots 1 and 2 are the included toolbar and header-image layouts, and slots 3 to
 * 9 are the plain views. The two included bindings are observed local fields 0 and 1, and changes
 * from them set bits 0x1 and 0x2. invalidateAll sets 0x4, and executeBindings clears the mask and
 * then runs each child's pending bindings.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * activity_record declares no variables, so executeBindings only clears the dirty flags
 * and runs the included bindings.
 */
public class ActivityRecordBindingImpl extends ActivityRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Both includes sit directly inside the root at index 0, in order: base_toolbar goes to
        // slot 1 and item_header_image to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"base_toolbar", "item_header_image"},
            new int[] {1, 2},
            new int[] {R.layout.base_toolbar, R.layout.item_header_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.textNumView, 4);
        sViewsWithIds.put(R.id.imageRecyclerView, 5);
        sViewsWithIds.put(R.id.videoLayout, 6);
        sViewsWithIds.put(R.id.videoView, 7);
        sViewsWithIds.put(R.id.pagerMaskView, 8);
        sViewsWithIds.put(R.id.pagerView, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding. The arguments
        // follow the parent constructor's parameter order, not slot order: editText comes from
        // slot 3 while headerView comes from slot 1. Swapping entries could cast a view to the
        // wrong type and fail at runtime.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (com.zennorex.alarm.databinding.BaseToolbarBinding) bindings[1]
            , (com.zennorex.alarm.databinding.ItemHeaderImageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4 and then invalidates both children, so a later executeBindings
                // has work both here and in each included layout.
                mDirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        imageHeaderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this mask first, then headerView, then imageHeaderView, and returns at the first
        // one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (imageHeaderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        imageHeaderView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 returns false and leaves the mask untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((com.zennorex.alarm.databinding.BaseToolbarBinding) object, fieldId);
            case 1 :
                return onChangeImageHeaderView((com.zennorex.alarm.databinding.ItemHeaderImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(com.zennorex.alarm.databinding.BaseToolbarBinding HeaderView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImageHeaderView(com.zennorex.alarm.databinding.ItemHeaderImageBinding ImageHeaderView, int fieldId) {
        // Mirrors onChangeHeaderView with bit 0x2. If both children report fieldId 0, the mask
        // becomes 0x1 | 0x2 = 0x3.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
        executeBindingsOn(imageHeaderView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HeaderView
        flag 1 (0x2L): ImageHeaderView
        flag 2 (0x4L): null
    flag mapping end*/
}
