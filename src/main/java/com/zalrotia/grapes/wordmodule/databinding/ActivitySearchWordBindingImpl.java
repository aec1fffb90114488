/*
 * Concrete search-word binding that maps the inflated layout into its view fields and drives their
 * visibility from a single observed ObservableInt. setState registers the value as local field 0
 * and marks dirty bit 0x1, and later changes inside the ObservableInt reach onFieldChange, which
 * sets the same bit. Each rebind runs executeBindings, which reads the integer once and shows one
 * group of views for states 0 to 3. Dirty bits live in mDirtyFlags, guarded by synchronized(this),
 * and are cleared as each pass starts.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class ActivitySearchWordBindingImpl extends ActivitySearchWordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots in the bindings array
        // filled by mapBindings: the divider goes to 6 and the fake progress bar to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchDivider, 6);
        sViewsWithIds.put(R.id.searchFakeProgressBar, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final com.zalrotia.grapes.widgets.view.GpEmptyView mboundView5;

    public ActivitySearchWordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0, the bound views 1 to 5 and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchWordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zalrotia.grapes.widgets.view.GpRecyclerView) bindings[4]
            , (com.zalrotia.grapes.widgets.view.GpButton) bindings[3]
            , (android.view.View) bindings[6]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[7]
            , (com.zalrotia.grapes.widgets.view.GpRecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The tags in the processed layout are only needed by mapBindings to locate views, so they
        // are cleared once the array is built; setRootTag then links the root to this binding.
        this.resultList.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.zalrotia.grapes.widgets.view.GpEmptyView) bindings[5];
        this.mboundView5.setTag(null);
        this.searchButton.setTag(null);
        this.suggestionList.setTag(null);
        this.resultContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies visibility even before any state is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x2 alone already passes every 0x3 mask below.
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
        if (BR.state == variableId) {
            setState((android.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable android.databinding.ObservableInt State) {
        // Registering slot 0 moves the observer from any previous ObservableInt to this one; with
        // null nothing is observed and the state reads as 0.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(android.databinding.ObservableInt State, int fieldId) {
        // ObservableInt reports value changes with BR._all; returning true lets the base schedule
        // a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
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
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets new bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt state = mState;
        int resultListVisibility = 0;
        int emptyViewVisibility = 0;
        int searchButtonVisibility = 0;
        int suggestionListVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read state.get()
                int stateValue = 0;
                // A null state falls back to 0, which shows the suggestion list.
                if (state != null) {
                    stateValue = state.get();
                }
                // state 0: suggestions, 1: search button and container, 2: empty view, 3: results
                boolean isEmptyState = stateValue == 2;
                boolean isButtonState = stateValue == 1;
                boolean isSuggestState = stateValue == 0;
                boolean isResultState = stateValue == 3;
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isEmptyState ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isButtonState ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isSuggestState ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isResultState ? 0x8L : 0x4L;
                }
                // Each view is VISIBLE only for its own state and GONE otherwise; for example
                // state 3 shows only resultList, and a value outside 0 to 3 such as 5 hides all of
                // them.
                emptyViewVisibility = isEmptyState ? View.VISIBLE : View.GONE;
                searchButtonVisibility = isButtonState ? View.VISIBLE : View.GONE;
                suggestionListVisibility = isSuggestState ? View.VISIBLE : View.GONE;
                resultListVisibility = isResultState ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.resultList.setVisibility(resultListVisibility);
            this.mboundView5.setVisibility(emptyViewVisibility);
            this.searchButton.setVisibility(searchButtonVisibility);
            this.suggestionList.setVisibility(suggestionListVisibility);
            // The result container reuses the search button's visibility, so it is shown only in
            // state 1.
            this.resultContainer.setVisibility(searchButtonVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
