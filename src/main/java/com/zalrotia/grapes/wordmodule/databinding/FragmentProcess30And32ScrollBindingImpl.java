/*
 * Concrete binding for the scroll section. It fills the parent class fields from the inflated tree
 * and keeps a dirty mask, but the layout has no variables and no observed fields, so a rebind only
 * clears that mask. The GpScrollView root sits in slot 0, the inner constraint layout in slot 1,
 * and the id table fills slots 2 to 4.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.R;

public class FragmentProcess30And32ScrollBindingImpl extends FragmentProcess30And32ScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divide, 2);
        sViewsWithIds.put(R.id.picImg, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
    }
    /**
     * The root scroll view. It is kept here because the parent class exposes no field for it.
     */
    @NonNull
    private final com.zalrotia.grapes.widgets.layout.GpScrollView mboundView0;
    /**
     * All bits start set until invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentProcess30And32ScrollBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 5, the highest index used (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProcess30And32ScrollBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false for every input.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (com.zalrotia.grapes.widgets.view.GpImageView) bindings[3]
            , (com.zalrotia.grapes.widgets.view.GpRecyclerView) bindings[4]
            , (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[1]
            );
        this.mboundView0 = (com.zalrotia.grapes.widgets.layout.GpScrollView) bindings[0];
        // Both tags were only needed by mapBindings to find these views.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full rebind; it stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. After this, hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
