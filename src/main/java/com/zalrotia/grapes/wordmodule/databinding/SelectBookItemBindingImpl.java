/*
 * Binds one book-list row: a SelectBookListBean supplies the name text and a type number that
 * picks a red or green point background. setSelectBookList or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then clears the bits under the lock and updates both views
 * together. The bean is not observed, so the row changes only when the variable is set again or
 * the binding is invalidated.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class SelectBookItemBindingImpl extends SelectBookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The flexbox has no binding expression, so it is found by its id and placed in slot 3 of
        // the bindings array.
        sViewsWithIds.put(R.id.selectBookFlexbox, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public SelectBookItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 the point view, 2 the name view and 3 the flexbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectBookItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, since the only variable is a plain bean; this is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[1]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[2]
            );
        // The root is kept as a private field because the superclass exposes only flexbox, point
        // and nameView.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.point.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask that executeBindings tests, so the first pass after
                // construction fills both views.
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
        // Any other id returns false; a value of another type fails at the cast.
        if (BR.selectBookList == variableId) {
            setSelectBookList((com.zalrotia.grapes.wordmodule.bean.SelectBookListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectBookList(@Nullable com.zalrotia.grapes.wordmodule.bean.SelectBookListBean SelectBookList) {
        this.mSelectBookList = SelectBookList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectBookList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalrotia.grapes.wordmodule.bean.SelectBookListBean selectBookList = mSelectBookList;
        java.lang.Integer selectBookListGetType = null;
        java.lang.String selectBookListGetName = null;
        android.graphics.drawable.Drawable pointMSelectBookListGetTypeRDrawableWordmodule_red_pointPointBackgroundDrawableGetDrawableRDrawableWordmodule_green_point = null;
        boolean selectBookListGetType10Rem2 = false;

        // Both bits lead to the same work, so a variable change and an invalidation each refresh
        // the point and the name together.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the type and name stay null, so the name view is cleared.
                if (selectBookList != null) {
                    // read selectBookList.getType()
                    selectBookListGetType = selectBookList.getType();
                    // read selectBookList.getName()
                    selectBookListGetName = selectBookList.getName();
                }


                // read ((ViewDataBinding.safeUnbox(selectBookList.getType()) / 10) % 2) == 0
                selectBookListGetType10Rem2 = ((ViewDataBinding.safeUnbox(selectBookListGetType) / (10)) % 2) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(selectBookListGetType10Rem2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read ((ViewDataBinding.safeUnbox(selectBookList.getType()) / 10) % 2) == 0 ? @drawable/wordmodule_red_point : @drawable/wordmodule_green_point
                pointMSelectBookListGetTypeRDrawableWordmodule_red_pointPointBackgroundDrawableGetDrawableRDrawableWordmodule_green_point = selectBookListGetType10Rem2 ? getDrawableFromResource(point, R.drawable.wordmodule_red_point) : getDrawableFromResource(point, R.drawable.wordmodule_green_point);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackground replaces the whole background with the chosen point drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.point, pointMSelectBookListGetTypeRDrawableWordmodule_red_pointPointBackgroundDrawableGetDrawableRDrawableWordmodule_green_point);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, selectBookListGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectBookList
        flag 1 (0x2L): null
        flag 2 (0x4L): ((selectBookList.getType() / 10) % 2) == 0 is false
        flag 3 (0x8L): ((selectBookList.getType() / 10) % 2) == 0 is true
    flag mapping end*/
}
