/*
 * Connects the mobile layout's views to the fields of UsermoduleActivityMobileBinding and fills
 * three labels with icon text. The public constructor collects tagged views from the roots into an
 * 18-slot array through mapBindings. The private constructor hands each slot to the parent, clears
 * the tags and calls invalidateAll. invalidateAll sets the single dirty bit and requests a rebind,
 * after which executeBindings consumes the bit and writes the labels. No variables or observable
 * fields take part, so only invalidation causes work.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;

public class UsermoduleActivityMobileBindingImpl extends UsermoduleActivityMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set. The constructor replaces this with 0x1 through invalidateAll, and
     * 0x1 is the only bit that executeBindings reads.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final GpView scrollBox;

    public UsermoduleActivityMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and places each tagged view at its tag's index. 18 is the
        // slot count, and indices 0 to 17 are each used exactly once below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }

    private UsermoduleActivityMobileBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passes 0 local fields because nothing observable is registered. The casts fix which slot
        // feeds which field; for example, slot 4 becomes mobileInput and slot 17 becomes
        // confirmButton.
        super(bindingComponent, roots[0], 0
                , (GpEditText) bindings[4]
                , (GpTextView) bindings[5]
                , (GpTextView) bindings[16]
                , (GpTextView) bindings[9]
                , (View) bindings[6]
                , (View) bindings[13]
                , (View) bindings[10]
                , (GpTextView) bindings[3]
                , (GpTextView) bindings[7]
                , (GpTextView) bindings[14]
                , (Guideline) bindings[0]
                , (Guideline) bindings[1]
                , (GpButton) bindings[17]
                , (GpEditText) bindings[15]
                , (Group) bindings[12]
                , (GpButton) bindings[11]
                , (GpEditText) bindings[8]
        );
        // Tags that served only to find the views are cleared, leaving them free for other use.
        this.mobileInput.setTag(null);
        this.mobileLabel.setTag(null);
        this.passwordLabel.setTag(null);
        this.submitLabel.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        this.hintLabel.setTag(null);
        this.tipLabel.setTag(null);
        this.linkLabel.setTag(null);
        this.startGuide.setTag(null);
        this.endGuide.setTag(null);
        // scrollBox, slot 2, is kept here because the parent class has no field for it.
        this.scrollBox = (GpView) bindings[2];
        this.scrollBox.setTag(null);
        this.confirmButton.setTag(null);
        this.codeInput.setTag(null);
        this.formGroup.setTag(null);
        this.cancelButton.setTag(null);
        this.nicknameInput.setTag(null);
        // Marks the roots as belonging to this binding, so a later bind on them can find it.
        setRootTag(roots);
        // Queues the first executeBindings, so the labels get their text.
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
            // Any set bit means work is waiting, including the initial 0x1 from the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to, so it returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A request that arrives while the views are
        // being written then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets 0x1, so this text is written on the first bind and after
        // each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewBindingAdapter.setText(this.mobileLabel, GpIcons.GP_CANCEL_FILL.getText());
            TextViewBindingAdapter.setText(this.passwordLabel, GpIcons.GP_CANCEL_FILL.getText());
            TextViewBindingAdapter.setText(this.submitLabel, GpIcons.GP_CANCEL_FILL.getText());
        }
    }
}
