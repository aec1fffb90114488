/*
 * Renders one book row from its two inputs. The ChooseBookBean supplies the name, range and
 * publish texts, and the enabled flag picks the text colors and whether the status label shows.
 * Each input has a dirty bit, 0x1 for enabled and 0x2 for book, while 0x4 means everything.
 * Setters and change callbacks set bits and request a rebind; executeBindings then takes the bits
 * under the lock and updates only the views those bits affect. The enabled object is also
 * registered as local field 0, so calling set on it later marks the row dirty through
 * onFieldChange.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.usermodule.BR;
import com.zalrotia.grapes.usermodule.R;
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean;
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;

public class UsermoduleViewChooseBookItemBindingImpl extends UsermoduleViewChooseBookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // bookItemImg has an id but no binding tag, so mapBindings locates it through this map and
        // stores it in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookItemImg, 5);
    }

    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout bookLayout;

    public UsermoduleViewChooseBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 to 4 are the text views, and 5 is the image found
        // through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UsermoduleViewChooseBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the enabled observable that setEnabled
        // registers.
        super(bindingComponent, root, 1
                , (GpImageView) bindings[5]
                , (GpTextView) bindings[1]
                , (GpTextView) bindings[2]
                , (GpTextView) bindings[3]
                , (GpTextView) bindings[4]
        );
        // The image is not in this list because it was found by id, not by a tag that needs
        // clearing.
        this.bookName.setTag(null);
        this.bookRange.setTag(null);
        this.bookPublish.setTag(null);
        this.bookStatus.setTag(null);
        this.bookLayout = (ConstraintLayout) bindings[0];
        this.bookLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass binds texts, colors and visibility together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so a full invalidation redoes every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves the binding untouched and returns false. The casts throw if a value
        // of another type is passed with a matching id.
        if (BR.enabled == variableId) {
            setEnabled((ObservableBoolean) variable);
        } else if (BR.book == variableId) {
            setBook((ChooseBookBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable ObservableBoolean Enabled) {
        // Detaches the listener from the previous enabled object and attaches one to the new
        // object, or none when the new value is null.
        updateRegistration(0, Enabled);
        this.enabled = Enabled;
        synchronized (this) {
            // Only the colors and the status visibility depend on this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setBook(@Nullable ChooseBookBean Book) {
        // The bean is not registered, so changes inside it show up only after another setBook or
        // an invalidateAll.
        this.book = Book;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.book);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        // Only a whole-object change counts. Returning true tells the base class that a rebind is
        // needed.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledGet = false;
        ObservableBoolean enabled = this.enabled;
        int bookNameColor = 0;
        int bookRangeColor = 0;
        int bookPublishColor = 0;
        int bookStatusVisibility = 0;
        ChooseBookBean book = this.book;
        String bookGetName = null;
        String bookGetRange = null;
        String bookGetPublish = null;

        // 0x7 covers every input bit; with none of them set, the pass does nothing.
        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x5 means enabled changed or everything was invalidated. A null enabled leaves
            // enabledGet false, which gives the unselected colors and a hidden status label.
            if ((dirtyFlags & 0x5L) != 0) {

                if (enabled != null) {
                    enabledGet = enabled.get();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (enabledGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (enabledGet) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                }


                // selected items use the main color, the status label is shown only for them
                bookRangeColor = ((enabledGet) ? (getColorFromResource(bookRange, R.color.app_main_color)) : (getColorFromResource(bookRange, R.color.normal_sub_text_color)));
                // The name's unselected color is normal_text_color, while range and publish fall
                // back to normal_sub_text_color.
                bookNameColor = ((enabledGet) ? (getColorFromResource(bookName, R.color.app_main_color)) : (getColorFromResource(bookName, R.color.normal_text_color)));
                bookStatusVisibility = ((enabledGet) ? (View.VISIBLE) : (View.GONE));
                bookPublishColor = ((enabledGet) ? (getColorFromResource(bookPublish, R.color.app_main_color)) : (getColorFromResource(bookPublish, R.color.normal_sub_text_color)));
            }

            // Mask 0x6 means book changed or everything was invalidated. A null book leaves the
            // three strings null, so the texts are cleared.
            if ((dirtyFlags & 0x6L) != 0) {

                if (book != null) {
                    bookGetPublish = book.getPublish();
                    bookGetRange = book.getRange();
                    bookGetName = book.getName();
                }
            }


            // Writing only under the matching mask keeps a change to enabled from resetting the
            // texts, and a new book from touching the colors. Example: setBook alone gives flags
            // 0x2; 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so only the texts are set.
            if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.bookName, bookGetName);
                TextViewBindingAdapter.setText(this.bookRange, bookGetRange);
                TextViewBindingAdapter.setText(this.bookPublish, bookGetPublish);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                this.bookName.setTextColor(bookNameColor);
                this.bookRange.setTextColor(bookRangeColor);
                this.bookPublish.setTextColor(bookPublishColor);
                this.bookStatus.setVisibility(bookStatusVisibility);
            }
        }
    }
}
