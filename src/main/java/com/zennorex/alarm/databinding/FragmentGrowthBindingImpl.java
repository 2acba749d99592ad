/*
 * Concrete binding for the growth fragment layout. Construction maps the view tree once into a
 * 17-slot array, builds the included header binding at slot 1, passes everything to the superclass
 * and schedules a first rebind. Two dirty bits are kept: 0x2 asks for a full rebind, and 0x1
 * records a change reported by the header binding. Invalidation, the pending check, the lifecycle
 * owner and the binding pass are each forwarded to the header binding as well, so the two behave
 * as one unit.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * fragment_growth declares no variables, so executeBindings only clears the dirty flags
 * and runs the included bindings.
 */
public class FragmentGrowthBindingImpl extends FragmentGrowthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: the root in 0, the include in 1, and fifteen id views in 2 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view in slot 0, and its binding is placed in slot 1. That is
        // why the id views start at 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_header_image"},
            new int[] {1},
            new int[] {R.layout.item_header_image});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorView, 2);
        sViewsWithIds.put(R.id.appbarLayout, 3);
        sViewsWithIds.put(R.id.petRecyclerView, 4);
        sViewsWithIds.put(R.id.big_pet_mask, 5);
        sViewsWithIds.put(R.id.smallPetLayout, 6);
        sViewsWithIds.put(R.id.small_pet_mask, 7);
        sViewsWithIds.put(R.id.petInfoView, 8);
        sViewsWithIds.put(R.id.avatarView, 9);
        sViewsWithIds.put(R.id.petNameView, 10);
        sViewsWithIds.put(R.id.recordRecyclerView, 11);
        sViewsWithIds.put(R.id.emptyLayout, 12);
        sViewsWithIds.put(R.id.addRecordView, 13);
        sViewsWithIds.put(R.id.addFabView, 14);
        sViewsWithIds.put(R.id.pagerMaskView, 15);
        sViewsWithIds.put(R.id.pagerView, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGrowthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentGrowthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the header binding, which is the slot
        // onFieldChange checks.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.view.View) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zennorex.alarm.databinding.ItemHeaderImageBinding) bindings[1]
            , (android.view.View) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so that lookups on that view return it.
        setRootTag(root);
        // Queues the first pass for both this binding and the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The header-change bit 0x1 is not needed because
                // the header is invalidated directly.
                mDirtyFlags = 0x2L;
        }
        imageHeaderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the header counts as pending here, even when this binding's own flags
        // are zero.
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
        // Passes the same owner on, so the header's lifecycle-aware observation follows this
        // binding's.
        imageHeaderView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding, registered through the field count of 1. Any other
        // local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageHeaderView((com.zennorex.alarm.databinding.ItemHeaderImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageHeaderView(com.zennorex.alarm.databinding.ItemHeaderImageBinding ImageHeaderView, int fieldId) {
        // Field id 0 sets the 0x1 bit and returns true to report that a rebind is needed; any
        // other field id is ignored. For example, flags of 0x2 after invalidateAll become 0x3
        // after such a change.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header pass runs, so a bit set during that pass stays
            // for the next one.
            mDirtyFlags = 0;
        }
        // Runs the header's pending pass inside this one rather than on a later frame.
        executeBindingsOn(imageHeaderView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ImageHeaderView
        flag 1 (0x2L): null
    flag mapping end*/
}
