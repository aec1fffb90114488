/*
 * Binds a selectable book entry from two observables (selected and expanded), a book bean and a
 * title string. These drive the root background, the name text and color, and the title text,
 * color and visibility. Setters and observable changes OR bits into mDirtyFlags (0x1 selected, 0x2
 * expanded, 0x4 book, 0x8 title, 0x10 full invalidation) and request a rebind. executeBindings
 * reads the inputs and records extra branch bits in its local copy, and those bits decide what is
 * computed later. The order of its blocks therefore matters: the selected-branch bits set first
 * gate the expanded-dependent background and name color.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class SelectBookSubItemBindingImpl extends SelectBookSubItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id; all three bound views are found through the layout's
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public SelectBookSubItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 the name view and 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectBookSubItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for selected and 1 for expanded, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[1]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[2]
            );
        // The root is kept here because its background is one of the bound values.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask the bind pass checks (0x13, 0x11, 0x12, 0x14, 0x18), so
                // the first pass after construction sets every view.
                mDirtyFlags = 0x10L;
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
        // The selected flag is accepted under the id bookSelected; a caller passing BR.selected
        // gets false here and nothing is set.
        if (BR.bookSelected == variableId) {
            setSelected((android.databinding.ObservableBoolean) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((android.databinding.ObservableBoolean) variable);
        }
        else if (BR.selectBook == variableId) {
            setSelectBook((com.zalrotia.grapes.wordmodule.bean.SelectBookBean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable android.databinding.ObservableBoolean Selected) {
        updateRegistration(0, Selected);
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under bookSelected, matching the id accepted in setVariable.
        notifyPropertyChanged(BR.bookSelected);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable android.databinding.ObservableBoolean Expanded) {
        updateRegistration(1, Expanded);
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setSelectBook(@Nullable com.zalrotia.grapes.wordmodule.bean.SelectBookBean SelectBook) {
        // The bean is not registered for changes, so its name is re-read only when setSelectBook
        // is called again or the binding is invalidated.
        this.mSelectBook = SelectBook;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectBook);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeExpanded((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(android.databinding.ObservableBoolean Selected, int fieldId) {
        // Only whole-object notifications count; ObservableBoolean.set reports its change with
        // BR._all, so each set on either observable marks its bit and triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(android.databinding.ObservableBoolean Expanded, int fieldId) {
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
            // Clearing under the lock lets a setter that runs during this pass leave its bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean Selected = mSelected;
        android.databinding.ObservableBoolean Expanded = mExpanded;
        com.zalrotia.grapes.wordmodule.bean.SelectBookBean SelectBook = mSelectBook;
        java.lang.String title = mTitle;
        boolean selectedGet = false;
        boolean expandedGet = false;
        int titleTextColor = 0;
        int titleVisibility = 0;
        java.lang.String selectBookGetName = null;
        int selectedNameTextColor = 0;
        android.graphics.drawable.Drawable selectedBackground = null;
        int nameTextColor = 0;
        android.graphics.drawable.Drawable background = null;

        // Mask 0x13 means a change to expanded alone also re-reads selected, because the
        // background and name color depend on both values.
        if ((dirtyFlags & 0x13L) != 0) {



                if (Selected != null) {
                    // read Selected.get()
                    selectedGet = Selected.get();
                }
            if((dirtyFlags & 0x13L) != 0) {
                // When selected is true, 0x100 and 0x1000 are set, and these bits gate the
                // expanded-dependent background and name color further down. When it is false,
                // 0x80 and 0x800 are set instead and those two values are not computed.
                if(selectedGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(selectedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Only selected or invalidation (0x11) recolors the title, so a change to expanded
            // leaves its color alone.
            if((dirtyFlags & 0x11L) != 0) {
                // read Selected.get() ? @color/white_text_color : @color/normal_sub_text_color
                titleTextColor = getColorFromResource(this.titleView, selectedGet ? R.color.white_text_color : R.color.normal_sub_text_color);
            }
        }

        // Mask 0x12 covers expanded or invalidation. A null observable counts as false, so the
        // title stays visible.
        if ((dirtyFlags & 0x12L) != 0) {



                if (Expanded != null) {
                    // read Expanded.get()
                    expandedGet = Expanded.get();
                }
            if((dirtyFlags & 0x1000L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read Expanded.get() ? View.GONE : View.VISIBLE
                titleVisibility = expandedGet ? View.GONE : View.VISIBLE;
        }
        // The name text depends only on the book bean (0x14); a null bean clears it.
        if ((dirtyFlags & 0x14L) != 0) {


                if (SelectBook != null) {
                    // read selectBook.getName()
                    selectBookGetName = SelectBook.getName();
                }
        }
        // Runs only when the selected branch above set 0x100 or 0x1000, that is, when the item is
        // selected. It reads expanded again because after a selected-only change (0x1) the 0x12
        // block was skipped and expandedGet would still be false.
        if ((dirtyFlags & 0x1100L) != 0) {

                if (Expanded != null) {
                    // read Expanded.get()
                    expandedGet = Expanded.get();
                }
            if((dirtyFlags & 0x1000L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(expandedGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Example: selected and expanded gives the normal text color and the first-time
            // drawable; selected and not expanded gives white text and the plain select drawable.
            if((dirtyFlags & 0x1000L) != 0) {
                // read Expanded.get() ? @color/normal_text_color : @color/white_text_color
                selectedNameTextColor = getColorFromResource(this.nameView, expandedGet ? R.color.normal_text_color : R.color.white_text_color);
            }
            if((dirtyFlags & 0x100L) != 0) {
                // read Expanded.get() ? @drawable/wordmodule_select_book_select_state_first_time : @drawable/wordmodule_select_book_select_state
                selectedBackground = getDrawableFromResource(this.mboundView0, expandedGet ? R.drawable.wordmodule_select_book_select_state_first_time : R.drawable.wordmodule_select_book_select_state);
            }
        }
        // When selectedGet is false, selectedBackground and selectedNameTextColor were never
        // computed and stay null and 0, so only the unselected resources are used.
        if ((dirtyFlags & 0x13L) != 0) {
                // an unselected item uses the unselect background and the normal text color
                background = selectedGet ? selectedBackground : getDrawableFromResource(this.mboundView0, R.drawable.wordmodule_select_book_unselect_state);
                nameTextColor = selectedGet ? selectedNameTextColor : getColorFromResource(this.nameView, R.color.normal_text_color);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Applied on every selected, expanded or invalidation pass, so toggling expanded on a
            // selected item swaps its background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.nameView.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, selectBookGetName);
        }
        // The title text is set only on title or invalidation passes (0x18); a null title clears
        // the view.
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: expanded true hides the title with GONE, while expanded false or a null
            // observable shows it.
            this.titleView.setVisibility(titleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): expanded
        flag 2 (0x4L): selectBook
        flag 3 (0x8L): title
        flag 4 (0x10L): null
        flag 5 (0x20L) / flag 6 (0x40L): Expanded.get() false / true, for the name text color
        flag 7 (0x80L) / flag 8 (0x100L): Selected.get() false / true, for the background
        flag 9 (0x200L) / flag 10 (0x400L): Expanded.get() false / true, for the title visibility
        flag 11 (0x800L) / flag 12 (0x1000L): Selected.get() false / true, for the name text color
        flag 13 (0x2000L) / flag 14 (0x4000L): Selected.get() false / true, for the title text color
        flag 15 (0x8000L) / flag 16 (0x10000L): Expanded.get() false / true, for the selected background
    flag mapping end*/
}
