/*
 * Maps the auto-pattern layout's fifteen views and keeps countTv's text in step with the
 * observable count, while writing fixed icon glyphs into the add and reduce views. Setting the
 * count, or a change reported by it, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views they
 * cover. Bit 0x1 stands for the count and bit 0x4 for a full refresh.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class AutoPatternSelectBindingImpl extends AutoPatternSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are absent from this table: the constructor reads them as the root, addTv,
        // countTv and reduceTv, which are not looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoPatterEmptyGroup, 4);
        sViewsWithIds.put(R.id.wordmodule_gpview, 5);
        sViewsWithIds.put(R.id.wordmodule_textview, 6);
        sViewsWithIds.put(R.id.wordmodule_textview2, 7);
        sViewsWithIds.put(R.id.wordmodule_textview3, 8);
        sViewsWithIds.put(R.id.autoPatternAllCountTv, 9);
        sViewsWithIds.put(R.id.autoPatternLearnedCountTv, 10);
        sViewsWithIds.put(R.id.autoPatternUnlearnCountTv, 11);
        sViewsWithIds.put(R.id.wordmodule_textview6, 12);
        sViewsWithIds.put(R.id.autoPatternHintTv, 13);
        sViewsWithIds.put(R.id.autoPatternNormalGroup, 14);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Overwrites the flags with 0x4 rather than ORing. Both the 0x4 and 0x5 masks in
     * executeBindings match it, so the icons and the count text are all rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public AutoPatternSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array; indices 0 to 14 are read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AutoPatternSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields tracked: slot 0, the count.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (GpTextView) bindings[1]
            , (GpTextView) bindings[9]
            , (GpTextView) bindings[13]
            , (GpTextView) bindings[10]
            , (Group) bindings[14]
            , (GpTextView) bindings[2]
            , (GpTextView) bindings[3]
            , (GpTextView) bindings[11]
            , (GpView) bindings[5]
            , (GpTextView) bindings[6]
            , (GpTextView) bindings[7]
            , (GpTextView) bindings[8]
            , (GpTextView) bindings[12]
            );
        // Clears the tags on the views located by tag, so the layout's marker strings do not
        // remain on them.
        this.addTv.setTag(null);
        this.countTv.setTag(null);
        this.reduceTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Runs last, so the first executeBindings sees every view field assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than count and label, letting callers see that a variable
        // does not belong here.
        if (BR.count == variableId) {
            setCount((ObservableInt) variable);
        }
        else if (BR.label == variableId) {
            setLabel((GpIcons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable ObservableInt Count) {
        // Moves the change listener from the previous ObservableInt to Count, so later changes
        // reach onFieldChange with local id 0; null just drops the listener.
        updateRegistration(0, Count);
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable GpIcons Label) {
        this.mLabel = Label;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot registered in setCount.
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        // Only whole-object notifications mark the count dirty; returning true makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change arriving mid-bind sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt count = mCount;
        String countText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null count shows "0"; a count holding 7 shows "7".
            countText = String.valueOf(count != null ? count.get() : 0);
        }

        // Icon texts are constants, so they are written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.addTv, GpIcons.GP_ADD_NUM.getText());
            TextViewBindingAdapter.setText(this.reduceTv, GpIcons.GP_REDUCE_NUM.getText());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.countTv, countText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
