/*
 * Concrete binding for the about layout. The constructor has mapBindings walk the root views into
 * a 19-slot array, using the sViewsWithIds table to place the views that have ids. It then hands
 * the slots to the superclass fields and keeps the scroll view and constraint layout privately.
 * The class defines no variables or expressions, so the dirty-flag cycle (invalidateAll,
 * requestRebind, executeBindings) only sets and clears a single bit. mDirtyFlags is read and
 * written while synchronized on this.
 */
package com.zalrotia.grapes.homemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.homemodule.R;
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.layout.GpScrollView;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the two container
        // views, are absent from this table and are read by index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide_website, 2);
        sViewsWithIds.put(R.id.divide_sina, 3);
        sViewsWithIds.put(R.id.divide_wechat, 4);
        sViewsWithIds.put(R.id.guide_left, 5);
        sViewsWithIds.put(R.id.guide_right, 6);
        sViewsWithIds.put(R.id.guide_middle, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.application_name, 9);
        sViewsWithIds.put(R.id.currentVersion, 10);
        sViewsWithIds.put(R.id.website, 11);
        sViewsWithIds.put(R.id.websiteTxt, 12);
        sViewsWithIds.put(R.id.sina, 13);
        sViewsWithIds.put(R.id.sinaTxt, 14);
        sViewsWithIds.put(R.id.wechat, 15);
        sViewsWithIds.put(R.id.wechatTxt, 16);
        sViewsWithIds.put(R.id.QQ, 17);
        sViewsWithIds.put(R.id.QQTxt, 18);
    }
    // views
    @NonNull
    private final GpScrollView mboundView0;
    @NonNull
    private final GpConstraintLayout mboundView1;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 19 is the array size: one more than the highest slot, 18.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order (divideSina is slot 3, divideWebsite slot 2), so
        // each index here must match the table above. A wrong index yields the wrong view or a
        // ClassCastException.
        super(bindingComponent, roots[0], 0
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[17]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[18]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[9]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.constraint.Guideline) bindings[6]
            , (com.zalrotia.grapes.widgets.view.GpImageView) bindings[8]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[13]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[14]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[11]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[12]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[15]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[16]
            );
        this.mboundView0 = (com.zalrotia.grapes.widgets.layout.GpScrollView) bindings[0];
        // Resets the view's tag once the mapping step has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root views so it can later be found from them.
        setRootTag(roots);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so this is true from
            // construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; there are no values to apply afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
