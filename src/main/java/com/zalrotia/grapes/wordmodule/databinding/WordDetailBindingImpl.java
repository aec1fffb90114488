/*
 * Maps a seven-view layout and drives the visibility of its list, hint, submit button, divider and
 * empty view from two observable flags, emptyState and loadingState. Setters and change callbacks
 * OR bit 0x1 for emptyState and bit 0x2 for loadingState, and invalidateAll sets 0x4 for a full
 * refresh. executeBindings turns those bits into visibility writes: the empty flag drives the
 * divider and submit button, and the loading flag drives the empty view, list and hint. The view
 * fields and the two state fields come from the superclass.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEmptyView;
import com.zalrotia.grapes.widgets.view.GpRecyclerView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class WordDetailBindingImpl extends FragmentUserWordBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 6 is found by id; slots 0 to 5 are read by tag in the private constructor.
        sViewsWithIds.put(R.id.userWordDivider, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Taken from slot 3, distinct from the view in slot 6 that is passed to the superclass.
     */
    @NonNull
    private final GpView wordDivider;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x4, which matches both the 0x5 and 0x6 masks, so every
            // visibility is recomputed.
            mDirtyFlags = 0x4L;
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

    public WordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for emptyState, 1 for loadingState.
        super(bindingComponent, root, 2
            , (GpEmptyView) bindings[5]
            , (GpRecyclerView) bindings[2]
            , (GpTextView) bindings[1]
            , (GpButton) bindings[4]
            , (View) bindings[6]
            );
        // The root and the views found by tag have their marker tags cleared so these do not stay
        // on them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wordDivider = (GpView) bindings[3];
        this.wordDivider.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.hintTv.setTag(null);
        this.submitBtn.setTag(null);
        // Stores this binding on the root view so it can be retrieved from it.
        setRootTag(root);
        // Must come after every field is assigned, since it schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so callers can tell the variable is not part of this
        // layout.
        if (BR.emptyState == variableId) {
            setEmptyState((ObservableBoolean) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyState(@Nullable ObservableBoolean EmptyState) {
        // Moves the listener to the new flag in slot 0; a null EmptyState drops it.
        updateRegistration(0, EmptyState);
        this.emptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyState);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable ObservableBoolean LoadingState) {
        // Same for slot 1; without this, later set calls on LoadingState would not refresh the
        // views.
        updateRegistration(1, LoadingState);
        this.loadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots registered in the two setters.
        switch (localFieldId) {
            case 0 :
                return onEmptyStateChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyStateChanged(ObservableBoolean EmptyState, int fieldId) {
        // Only whole-object notifications count; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingStateChanged(ObservableBoolean LoadingState, int fieldId) {
        // Mirrors onEmptyStateChanged for bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes arriving during the bind set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean emptyState = this.emptyState;
        ObservableBoolean loadingState = this.loadingState;
        boolean emptyStateGet = false;
        boolean loadingStateGet = false;
        int bookRlvAndHintVISGONE = 0;
        int recyclerViewAndHintAndSubmitBtnWordsDividerVISGONE = 0;
        int loadingStateGetViewVISGONEViewGONEVISIBLE = 0;

        // Mask 0x5 is the emptyState bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {

                if (emptyState != null) {
                    // read emptyState.get()
                    emptyStateGet = emptyState.get();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(emptyStateGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Inverted, then mapped true to GONE. The net effect: emptyState true shows the
                // divider and submit button, while false or a null flag hides them.
                emptyStateGet = !emptyStateGet;
            // emptyState.get() ? View.VISIBLE : View.GONE
            recyclerViewAndHintAndSubmitBtnWordsDividerVISGONE = (emptyStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Mask 0x6 is the loadingState bit or the full-refresh bit. With loadingState true,
        // emptyView becomes VISIBLE and recyclerView and hintTv GONE; false or a null flag
        // reverses that.
        if ((dirtyFlags & 0x6L) != 0) {

                if (loadingState != null) {
                    // read loadingState.get()
                    loadingStateGet = loadingState.get();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(loadingStateGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            if((dirtyFlags & 0x6L) != 0) {
                if(loadingStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read loadingState.get() ? View.VISIBLE : View.GONE
                loadingStateGetViewVISGONEViewGONEVISIBLE = (loadingStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read loadingState.get() ? View.GONE : View.VISIBLE
            bookRlvAndHintVISGONE = (loadingStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // Each group of views is written only when its own bits are set, so an emptyState change
        // leaves emptyView, the list and the hint untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                this.wordDivider.setVisibility(recyclerViewAndHintAndSubmitBtnWordsDividerVISGONE);
                this.submitBtn.setVisibility(recyclerViewAndHintAndSubmitBtnWordsDividerVISGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.emptyView.setVisibility(loadingStateGetViewVISGONEViewGONEVISIBLE);
                this.recyclerView.setVisibility(bookRlvAndHintVISGONE);
                this.hintTv.setVisibility(bookRlvAndHintVISGONE);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
