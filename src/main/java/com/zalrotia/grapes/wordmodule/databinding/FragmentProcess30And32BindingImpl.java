/*
 * Concrete binding that fills the parent class fields from the inflated tree and hands rebinding
 * work on to the nested scroll binding. During construction, mapBindings walks the tree into a
 * nine-slot array: the root goes in slot 0, the included scroll binding in slot 1, and views from
 * the id table in slots 2 to 8. The constructor then marks everything dirty. Pending work is
 * tracked in mDirtyFlags, guarded by synchronizing on this. The layout has no variables, so a
 * rebind only clears the flags and runs the scroll binding's own pass.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class FragmentProcess30And32BindingImpl extends FragmentProcess30And32Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // the scroll part is included from its own layout at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The first argument, 0, says the include sits inside the root view, which is slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"wordmodule_fragment_process30_and_32_scroll"},
            new int[] {1},
            new int[] { R.layout.wordmodule_fragment_process30_and_32_scroll});
        // Maps each view id to its slot in the bindings array. Views that are not listed here are
        // reached as the root or as the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupAnswer, 2);
        sViewsWithIds.put(R.id.guide_left, 3);
        sViewsWithIds.put(R.id.guide_right, 4);
        sViewsWithIds.put(R.id.guide_top, 5);
        sViewsWithIds.put(R.id.collocEng, 6);
        sViewsWithIds.put(R.id.collocCn, 7);
        sViewsWithIds.put(R.id.chooseView, 8);
    }
    /**
     * All bits start set, so the binding reports pending work from the moment it exists until
     * invalidateAll overwrites the mask.
     */
    private long mDirtyFlags = -1L;

    public FragmentProcess30And32BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 9, the highest index used (8) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProcess30And32BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.chooseView maps to 8 in sViewsWithIds, so bindings[8] becomes
        // chooseView. The count 1 reserves observed field 0 for the scroll binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[8]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[7]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[6]
            , (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[0]
            , (android.support.constraint.Group) bindings[2]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[5]
            , (com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBinding) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it, rather than or-ing it in, replaces any
                // 0x1 bit left from an earlier scroll change.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so the coming pass, which runs
        // executeBindingsOn(scrollBinding), has its work too.
        scrollBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested binding counts as pending here, because executeBindings is
        // what runs it.
        if (scrollBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle owner as this one.
        scrollBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and it holds the scroll binding; any other id
                // falls through and returns false.
                return onScrollChanged((com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBinding) object, fieldId);
        }
        return false;
    }
    private boolean onScrollChanged(com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBinding ScrollBinding, int fieldId) {
        // Only a change reported under BR.scrollBinding sets bit 0x1 and returns true. Any other
        // field id leaves the flags untouched.
        if (fieldId == BR.scrollBinding) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending pass.
        executeBindingsOn(scrollBinding);
    }
}
