/*
 * Maps the word detail scroll layout's fifteen views into the fields of its base class. Its only
 * binding work is writing the expand icon glyph into expandTextView. The layout registers no
 * variables or observables, so that text is written only when the flags carry bit 0x1. That
 * happens at construction or after invalidateAll.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.layout.GpLinearLayout;
import com.zalrotia.grapes.widgets.view.GpRecyclerView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;

public class WordDetailScrollBindingImpl extends WordDetailScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are absent here: the constructor reads them as the scroll root, the content
        // layout and expandTextView.
        sViewsWithIds.put(R.id.payHint, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
        sViewsWithIds.put(R.id.groupRecycleFootView, 5);
        sViewsWithIds.put(R.id.recycleFootView, 6);
        sViewsWithIds.put(R.id.synonymsLayoutDivider, 7);
        sViewsWithIds.put(R.id.synonymsLayout, 8);
        sViewsWithIds.put(R.id.partOfSpeechLayoutDivider, 9);
        sViewsWithIds.put(R.id.partOfSpeechLayout, 10);
        sViewsWithIds.put(R.id.phraseLayoutDivider, 11);
        sViewsWithIds.put(R.id.phraseLayout, 12);
        sViewsWithIds.put(R.id.similarLayoutDivider, 13);
        sViewsWithIds.put(R.id.similarLayout, 14);
    }
    /**
     * Slot 0, so the layout root must be a NestedScrollView for the cast to succeed.
     */
    @NonNull
    private final NestedScrollView scrollView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag executeBindings checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public WordDetailScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WordDetailScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked, because the layout declares no variables.
        super(bindingComponent, root, 0
            , (Group) bindings[5]
            , (GpLinearLayout) bindings[10]
            , (GpView) bindings[9]
            , (View) bindings[3]
            , (GpLinearLayout) bindings[12]
            , (GpView) bindings[11]
            , (GpTextView) bindings[6]
            , (GpTextView) bindings[2]
            , (GpRecyclerView) bindings[4]
            , (GpConstraintLayout) bindings[1]
            , (GpLinearLayout) bindings[14]
            , (GpView) bindings[13]
            , (GpLinearLayout) bindings[8]
            , (GpView) bindings[7]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Clears the marker tags on the views located by tag so these do not remain on them.
        this.expandTextView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, scheduling the first bind that writes the expand icon.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidateAll during the bind schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The icon text is a constant, so a single write per refresh is enough.
            TextViewBindingAdapter.setText(this.expandTextView, GpIcons.GP_EXPAND.getText());
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
