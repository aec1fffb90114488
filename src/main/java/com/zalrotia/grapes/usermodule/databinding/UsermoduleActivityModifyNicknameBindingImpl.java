/*
 * Wires the nickname layout's views into UsermoduleActivityModifyNicknameBinding and sets the
 * title view to icon text. The public constructor gathers tagged views from the roots into a
 * four-slot array. The private constructor assigns them, clears their tags and invalidates. A
 * single dirty bit, 0x1, set by invalidateAll and cleared in executeBindings, is the only trigger
 * for updating the views.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;

public class UsermoduleActivityModifyNicknameBindingImpl extends UsermoduleActivityModifyNicknameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final GpView scrollBox;

    public UsermoduleActivityModifyNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, indices 0 to 3, are all used below. Slot 0 is scrollBox, which the parent
        // class has no field for.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private UsermoduleActivityModifyNicknameBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passes 0 local fields because nothing observable is registered.
        super(bindingComponent, roots[0], 0
                , (GpTextView) bindings[2]
                , (GpButton) bindings[3]
                , (GpEditText) bindings[1]
        );
        // Clearing the lookup tags leaves them free for other code.
        this.nicknameTitle.setTag(null);
        this.saveButton.setTag(null);
        this.scrollBox = (GpView) bindings[0];
        this.scrollBox.setTag(null);
        this.nicknameField.setTag(null);
        setRootTag(roots);
        // Queues the first pass, which writes the title text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock, so a concurrent
        // invalidateAll is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind and after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewBindingAdapter.setText(this.nicknameTitle, GpIcons.GP_CANCEL_FILL.getText());
        }
    }
}
