/*
 * Drives the select-book screen from one ObservableBoolean selection state. setSelectionState
 * registers the observable as local field 0, sets dirty bit 0x1, notifies BR.selectionState and
 * requests a rebind. Later changes inside the observable that arrive with BR._all go through
 * onFieldChange and set the same bit. executeBindings takes and clears the flags under the lock
 * and, when bit 0x1 or the full-invalidation bit 0x2 is set, applies the result. True makes the
 * dividers, confirm button, title and subtitle VISIBLE with a transparent book background; false
 * or null makes them GONE and uses R.color.normal_foreground_color.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.widgets.layout.GpScrollView;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook.SelectBookLayout;

/**
 * Fields such as topDivider, bookLayout and mSelectionState are inherited from
 * ActivitySelectBookBinding.
 */
public class SelectBookBindingImpl extends ActivitySelectBookBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Only the scroll view is located by id, in slot 7; slots 0 to 6 are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectBookScrollView, 7);
    }

    public SelectBookBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root)
    {
        // Eight slots are requested, matching the eight views passed to the superclass.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds));
    }

    private SelectBookBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings)
    {
        // A local field count of 1 reserves field 0 for the selection observable; slot 0 is the
        // root layout and slot 7 the scroll view.
        super(
                bindingComponent,
                root,
                1,
                (GpView) bindings[2],
                (GpView) bindings[1],
                (GpButton) bindings[6],
                (ConstraintLayout) bindings[0],
                (SelectBookLayout) bindings[5],
                (GpScrollView) bindings[7],
                (GpTextView) bindings[4],
                (GpTextView) bindings[3]);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        this.bookLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Plain assignment leaves only 0x2, which the 0x3 mask in executeBindings treats as
            // recompute everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Any id other than BR.selectionState returns false; the value must be an
        // ObservableBoolean or null.
        if (BR.selectionState == variableId){
            setSelectionState((ObservableBoolean) variable);
        }else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectionState(@Nullable ObservableBoolean SelectionState)
    {
        // Registration comes before the assignment and moves the field-0 listener to the new
        // observable, or removes it for null, so only the current object triggers onFieldChange.
        updateRegistration(0, SelectionState);
        this.mSelectionState = SelectionState;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Field 0 is the only registered local field, so every other id returns false.
        switch (localFieldId){
            case 0 :
                return onBookVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBookVisibleChanged(ObservableBoolean selectionState, int fieldId)
    {
        // Only a BR._all change marks the binding dirty. Any other field id is reported as
        // unhandled.
        if (fieldId == BR._all){
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when neither dirty bit is set; in that case the setters below are skipped
        // as well.
        boolean selectionStateGet = false;
        int bookLayoutBackgroundColor = 0;
        int selectionStateViewVISIBLEViewGONE = 0;
        // A null observable leaves selectionStateGet false, so a missing state renders exactly
        // like false.
        ObservableBoolean selectionState = this.mSelectionState;

        // Mask 0x3 combines bit 0x1 from a state change with bit 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0)
        {
            if (selectionState != null)
            {
                // read selectionState.get()
                selectionStateGet = selectionState.get();
            }

            if ((dirtyFlags & 0x3L) != 0)
            {
                if (selectionStateGet)
                {
                    // Bits 0x4 through 0x20 only record which branch was taken; nothing later in
                    // this method tests them.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else
                {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read selectionState.get() ? View.VISIBLE : View.GONE
            selectionStateViewVISIBLEViewGONE = ((selectionStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read selectionState.get() ? @android:color/transparent : R.color.normal_foreground_color
            bookLayoutBackgroundColor = (selectionStateGet) ? getColorFromResource(bookLayout, android.R.color.transparent) : getColorFromResource(bookLayout, R.color.normal_foreground_color);
        }
        // Example: selectionState true gives View.VISIBLE (0) on all five views and a transparent
        // book background; false gives View.GONE (8) and the foreground color.
        if ((dirtyFlags & 0x3L) != 0)
        {
            this.topDivider.setVisibility(selectionStateViewVISIBLEViewGONE);
            this.bottomDivider.setVisibility(selectionStateViewVISIBLEViewGONE);
            this.confirmButton.setVisibility(selectionStateViewVISIBLEViewGONE);
            // The resolved color int is wrapped as a drawable by Converters.convertColorToDrawable
            // before being set as the background.
            ViewBindingAdapter.setBackground(this.bookLayout, Converters.convertColorToDrawable(bookLayoutBackgroundColor));
            this.titleText.setVisibility(selectionStateViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(selectionStateViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
