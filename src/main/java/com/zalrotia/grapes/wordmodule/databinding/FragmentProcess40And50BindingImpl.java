/*
 * Concrete binding that fills the parent class fields from a sixteen-slot array built by
 * mapBindings, and writes one value during a full rebind. Slot 0 is the root, slot 1 is answerTv
 * found by its tag, and the id table fills slots 2 to 15. mDirtyFlags, guarded by synchronizing on
 * this, records pending work. invalidateAll sets it to 0x2, and executeBindings consumes the mask
 * and acts only when that bit is set.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class FragmentProcess40And50BindingImpl extends FragmentProcess40And50Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This layout includes no other layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_left, 2);
        sViewsWithIds.put(R.id.guide_right, 3);
        sViewsWithIds.put(R.id.guide_top, 4);
        // The lowercase id fills slot 5, which becomes the scrollView field.
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.scrollConstraintLayout, 6);
        sViewsWithIds.put(R.id.groupAnswerScroll, 7);
        sViewsWithIds.put(R.id.picImg, 8);
        sViewsWithIds.put(R.id.questionRecycleView, 9);
        sViewsWithIds.put(R.id.btnHint, 10);
        sViewsWithIds.put(R.id.wordTv, 11);
        sViewsWithIds.put(R.id.phoneticTv, 12);
        sViewsWithIds.put(R.id.wordCnTv, 13);
        sViewsWithIds.put(R.id.btnNo, 14);
        sViewsWithIds.put(R.id.simpleKeyboard, 15);
    }
    /**
     * All bits start set, which includes 0x2, so the first pass writes answerTv even if it runs
     * before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentProcess40And50BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 16, the highest index used (15) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProcess40And50BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btnHint maps to 10, so bindings[10] becomes the first view argument,
        // btnHint. A local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[10]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[14]
            , (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[0]
            , (android.support.constraint.Group) bindings[7]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[4]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[12]
            , (com.zalrotia.grapes.widgets.view.GpImageView) bindings[8]
            , (com.zalrotia.grapes.widgets.view.GpRecyclerView) bindings[9]
            , (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[6]
            , (com.zalrotia.grapes.widgets.layout.GpScrollView) bindings[5]
            , (aldevik.github.com.library.SimpleKeyboard) bindings[15]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[1]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[13]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[11]
            );
        this.rootLayout.setTag(null);
        // answerTv was found through its tag, so that tag is cleared here just like the root's.
        this.answerTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 guarantees the next executeBindings writes answerTv's text.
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
        // Only BR.vm is accepted. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (BR.vm == variableId) {
            setVm((com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM vm) {
        // Stores the reference that getVm returns.
        this.vm = vm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so an invalidateAll during the pass
            // leaves 0x2 set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the voice icon text is set only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.answerTv, com.zalrotia.grapes.resource.iconfont.GpIcons.GP_VOICE.getText());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so every change report returns false.
        return false;
    }
}
