/*
 * Binds a word-unit review row. A word unit bean, an observable badge count and an observable
 * selected flag drive the count text and its color, plus a frequency label and its visibility.
 * Each setter or observable change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes those bits and clears them under the lock, then refreshes only the
 * views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for the three variables and 0x8 for a
 * full invalidation. The higher bits are set inside executeBindings to record which branch of a
 * conditional was taken.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

/**
 * The superclass supplies the view fields and the mSelected, mBadgeCount and mWordUnit variables
 * that this class writes and reads.
 */
public class FastReviewUnitBindingImpl extends BrushWordUnitItemBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // unitItemLastTest has no binding expression, so it is found by its id and stored in slot
        // 3 of the bindings array instead of being located through a binding tag.
        sViewsWithIds.put(R.id.unitItemLastTest, 3);
    }

    public FastReviewUnitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views into an array of 4 slots: 0 is the root layout, 1 and
        // 2 are tagged text views, and 3 is the id-mapped badge view; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FastReviewUnitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding listens to: slot 0 for selected
        // and slot 1 for badgeCount, matching the ids used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[2]
            , (com.zalrotia.grapes.widgets.view.GpBadgeTextView) bindings[3]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[1]
            );
        // Clearing the tags the layout used to mark bound views leaves them free for other setTag
        // use.
        this.root.setTag(null);
        this.wordTextView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings fills every view even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing drops any pending variable bits, which is
                // harmless because 0x8 lies in every mask executeBindings tests (0x9, 0xe, 0xc),
                // so all views are refreshed anyway.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than these three, so callers can tell the layout has no
        // such variable; a value of the wrong type fails at the cast with ClassCastException.
        if (BR.selected == variableId) {
            setSelected((android.databinding.ObservableBoolean) variable);
        }
        else if (BR.badgeCount == variableId) {
            setBadgeCount((android.databinding.ObservableInt) variable);
        }
        else if (BR.wordUnit == variableId) {
            setWordUnit((com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable android.databinding.ObservableBoolean Selected) {
        // Moves the change listener in field slot 0 from the old observable to the new one, so
        // later set() calls on it reach onFieldChange.
        updateRegistration(0, Selected);
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the selected value and recolor the count view;
            // the count text is left alone because 0x1 is outside mask 0xe.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable android.databinding.ObservableInt BadgeCount) {
        // Bit 0x2, set below, rebuilds the count text (0x2 is in mask 0xe) but not the frequency
        // label (0x2 is outside 0xc).
        updateRegistration(1, BadgeCount);
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }
    @Override
    public void setWordUnit(@Nullable com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean WordUnit) {
        // The bean is only stored, not registered for change listening, so edits inside the same
        // bean object show only after setWordUnit is called again or the binding is invalidated.
        this.mWordUnit = WordUnit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.wordUnit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBadgeCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(android.databinding.ObservableBoolean Selected, int fieldId) {
        // Only whole-object notifications mark the field dirty; ObservableBoolean.set reports its
        // change with BR._all, so other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCount(android.databinding.ObservableInt BadgeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass leaves
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean Selected = this.mSelected;
        android.databinding.ObservableInt BadgeCount = this.mBadgeCount;
        int badgeCountGet = 0;
        com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean WordUnit = this.mWordUnit;
        java.lang.String WordUnitGetWord = null;
        int wordUnitGetFrequency = 0;
        boolean wordUnitHasFrequency = false;
        boolean wordUnitIsFrequencyAchieve = false;
        int frequencyVisibility = 0;
        java.lang.String frequencyText = null;
        java.lang.String countText = null;
        boolean selectedGet = false;
        int countTextColor = 0;

        // Mask 0x9 is selected or a full invalidation. After setSelected alone (0x1), only this
        // block runs and the 0xe and 0xc blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null observable leaves selectedGet false, so the count gets the sub text
                // color.
                if (Selected != null) {
                    // read Selected.get()
                    selectedGet = Selected.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read Selected.get() ? @color/normal_text_color : @color/normal_sub_text_color
                countTextColor = getColorFromResource(this.countView, selectedGet ? R.color.normal_text_color : R.color.normal_sub_text_color);
        }

        // Mask 0xe is badgeCount, wordUnit or invalidation, because the count text combines the
        // word with the badge count.
        if ((dirtyFlags & 0xeL) != 0) {
                if (BadgeCount != null) {
                    // read BadgeCount.get()
                    badgeCountGet = BadgeCount.get();
                }
                // With no bean the word stays null and is passed to String.format as null; with no
                // badge observable the count is 0.
                if (WordUnit != null) {
                    // read WordUnit.getWord()
                    WordUnitGetWord = WordUnit.getWord();
                }
                // read String.format(countView.getResources().getString(R.string.wordmodule_fast_review_unit), WordUnit.getWord(), BadgeCount.get())
                countText = java.lang.String.format(this.countView.getResources().getString(R.string.wordmodule_fast_review_unit), WordUnitGetWord, badgeCountGet);
            // The frequency values depend only on the bean, so they are read only on wordUnit or
            // invalidation passes (0xc), not on a badge change alone.
            if((dirtyFlags & 0xcL) != 0) {
                if (WordUnit != null) {
                    // read WordUnit.getFrequency()
                    wordUnitGetFrequency = WordUnit.getFrequency();
                    // read WordUnit.isFrequencyAchieve()
                    wordUnitIsFrequencyAchieve = WordUnit.isFrequencyAchieve();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(wordUnitIsFrequencyAchieve) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read WordUnit.getFrequency() > 0
                wordUnitHasFrequency = wordUnitGetFrequency > 0;
                // read WordUnit.isFrequencyAchieve() ? View.VISIBLE : View.GONE
                frequencyVisibility = wordUnitIsFrequencyAchieve ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0xcL) != 0) {
                // Bit 0x200 selects the formatted frequency text below. A frequency of 3 gives 3 >
                // 0 and sets 0x200, while 0 or a null bean sets 0x100 and leads to the
                // no-frequency string.
                if(wordUnitHasFrequency) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
        }
        // Only the positive-frequency case formats the value into the resource string; this runs
        // before the 0xc check, which replaces the text only when there is no frequency.
        if ((dirtyFlags & 0x200L) != 0) {
                // read String.format(wordTextView.getResources().getString(R.string.wordmodule_fast_frequency), WordUnit.getFrequency())
                frequencyText = java.lang.String.format(wordTextView.getResources().getString(R.string.wordmodule_fast_frequency), wordUnitGetFrequency);
        }
        // Outside a wordUnit or invalidation pass frequencyText is nulled, but the view is not
        // touched then, because the same 0xc mask guards setText below.
        if ((dirtyFlags & 0xcL) != 0) {
                // read (WordUnit.getFrequency() > 0) ? @string/wordmodule_fast_frequency : @string/wordmodule_fast_no_frequency
                if (!wordUnitHasFrequency) {
                    frequencyText = wordTextView.getResources().getString(R.string.wordmodule_fast_no_frequency);
                }
        }
        else {
                frequencyText = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wordTextView, frequencyText);
            // Visibility follows isFrequencyAchieve, not the frequency value, so a positive
            // frequency that is not achieved still hides the label.
            this.wordTextView.setVisibility(frequencyVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The color is applied only on selected or invalidation passes, so a badge change
            // keeps the current color.
            this.countView.setTextColor(countTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): badgeCount
        flag 2 (0x4L): wordUnit
        flag 3 (0x8L): null
        flag 4 (0x10L): WordUnit.isFrequencyAchieve() is false
        flag 5 (0x20L): WordUnit.isFrequencyAchieve() is true
        flag 6 (0x40L): Selected.get() is false
        flag 7 (0x80L): Selected.get() is true
        flag 8 (0x100L): WordUnit.getFrequency() <= 0
        flag 9 (0x200L): WordUnit.getFrequency() > 0
    flag mapping end*/
}
