/*
 * Binds a QuestionModel and an expansion flag to the title and answer text views. Each setter
 * records a dirty bit and requests a rebind; executeBindings then snapshots and clears the bits
 * under the lock and updates only the views whose inputs changed. The model supplies the title and
 * answer text, and the unboxed flag goes to goneUnless on the answer view. The invalidateAll bit
 * forces both groups of updates, which the constructor relies on for the first pass.
 */
package com.zennorex.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennorex.alarm.model.question.QuestionModel;
import com.zennorex.alarm.util.ViewBindingAdaptersKt;

/**
 * Dirty bits: 0x1 model, 0x2 isExpanded, 0x4 set by invalidateAll.
 */
public class ItemQuestionAnswerBindingImpl extends ItemQuestionAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so mapBindings finds the root and both text views by their layout tags,
     * which is why all three tags are cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemQuestionAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuestionAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds answerView and slot 1 holds titleView; the parent takes answerView first.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.answerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable's bit, but both masks in executeBindings include it, so
                // a full invalidation reapplies the text and the flag.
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
        // Ids 3 and 2 are the same ones that setModel and setIsExpanded pass to
        // notifyPropertyChanged; any other id is reported as not handled.
        if (3 == variableId) {
            setModel((QuestionModel) variable);
        }
        else if (2 == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable QuestionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the whole
            // field there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // leaves its bit for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel model = mModel;
        Boolean isExpanded = mIsExpanded;
        String modelTitle = null;
        String modelConcatStr = null;
        boolean isExpandedUnboxed = false;

        // 0x5 is the model bit plus the invalidateAll bit; with a null model, both strings stay
        // null and null is passed to setText.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelConcatStr = model.getConcatStr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false. Example: after only setIsExpanded,
                // dirtyFlags is 0x2, so 0x2 & 0x5 is 0 and the texts are left alone, while 0x2 &
                // 0x6 is 2 and only goneUnless runs.
                isExpandedUnboxed = safeUnbox(isExpanded);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.answerView, modelConcatStr);
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.goneUnless(this.answerView, isExpandedUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isExpanded
        flag 2 (0x4L): null
    flag mapping end*/
}
