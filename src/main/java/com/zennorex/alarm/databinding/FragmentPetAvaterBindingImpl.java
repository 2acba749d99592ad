/*
 * Concrete binding for the pet avatar fragment layout. Construction maps the tree once into a
 * 6-slot array, builds the included title binding at slot 1, passes everything to the superclass
 * and schedules a first pass. Two dirty bits are used: 0x2 for a full rebind and 0x1 for a change
 * reported by the title binding. Invalidation, the pending check, the lifecycle owner and the
 * binding pass all reach the title binding too, so the title never lags this binding.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.R;

/**
 * fragment_pet_avater declares no variables, so executeBindings only clears the dirty flags
 * and runs the included bindings.
 */
public class FragmentPetAvaterBindingImpl extends FragmentPetAvaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in 0, the title include in 1, and four id views in 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the root view in slot 0, and its binding goes to slot 1. For
        // that reason the avatar starts at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_big"},
            new int[] {1},
            new int[] {R.layout.include_title_big});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.nameEditView, 3);
        sViewsWithIds.put(R.id.birthdayView, 4);
        sViewsWithIds.put(R.id.saveView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPetAvaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPetAvaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observer slot 0 for the title binding. Among the views, the
        // avatar is slot 2, birthday 4, name editor 3 and save 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[5]
            , (com.zennorex.alarm.databinding.IncludeTitleBigBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);
        // Queues the first pass for this binding and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The title is invalidated directly below, so 0x1
                // stays clear.
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here even when this binding's own flags are
        // zero.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id returns true while nothing is stored; there are no variables to set.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the title's lifecycle-aware observation follows this binding.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, reserved by the field count of 1. Other local ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((com.zennorex.alarm.databinding.IncludeTitleBigBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.zennorex.alarm.databinding.IncludeTitleBigBinding TitleView, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to request a rebind; other field ids are
        // ignored. For example, 0x2 after invalidateAll becomes 0x3.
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
            // Cleared before the title pass, so a bit set during that pass survives for the next
            // one.
            mDirtyFlags = 0;
        }
        // Runs the title's pending pass immediately, within this one.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TitleView
        flag 1 (0x2L): null
    flag mapping end*/
}
