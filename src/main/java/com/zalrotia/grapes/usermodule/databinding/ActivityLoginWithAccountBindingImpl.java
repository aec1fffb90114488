/*
 * Builds the account-login binding by mapping 14 layout views into an array, passing 13 to
 * ActivityLoginWithAccountBinding and keeping headerView itself. The constructor ends with
 * invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears
 * mDirtyFlags under the lock and, when bit 0x1 was set, writes the GP_CANCEL_FILL glyph into both
 * cancelText and confirmText. With no variables or observed fields, only another invalidateAll
 * sets the bit again.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;

public class ActivityLoginWithAccountBindingImpl extends ActivityLoginWithAccountBinding  {

    /**
     * Both null, so mapBindings gets no included layouts and no extra id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final GpView headerView;

    /**
     * mapBindings fills 14 slots from the root views, and the private constructor reads them by
     * fixed index.
     */
    public ActivityLoginWithAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginWithAccountBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots 0 and 1 are the guidelines, 2 the subtitle, 3 the header, 4 the title, 5 the
        // account field, 6 cancel, 7 the divider, 8 the hint, 9 the password field, 10 confirm, 11
        // clear, 12 login and 13 register. These must match mapBindings' numbering.
        super(bindingComponent, roots[0], 0
            , (GpEditText) bindings[5]
            , (GpTextView) bindings[6]
            , (GpTextView) bindings[10]
            , (android.view.View) bindings[7]
            , (GpTextView) bindings[4]
            , (GpTextView) bindings[8]
            , (GpButton) bindings[12]
            , (Guideline) bindings[0]
            , (Guideline) bindings[1]
            , (GpTextView) bindings[2]
            , (GpButton) bindings[13]
            , (GpEditText) bindings[9]
            , (GpButton) bindings[11]
            );
        // Clears the tag on each mapped view once mapping is done.
        this.accountEditText.setTag(null);
        this.cancelText.setTag(null);
        this.clearButton.setTag(null);
        this.confirmText.setTag(null);
        this.divider.setTag(null);
        this.endGuideline.setTag(null);
        this.hintText.setTag(null);
        this.loginButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.registerButton.setTag(null);
        this.startGuideline.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
            // Kept only in this subclass. It is not part of the public field set.
            this.headerView = (GpView) bindings[3];
        this.headerView.setTag(null);
        // Records this binding on the root views so it can be looked up from them.
        setRootTag(roots);
        // Schedules the first executeBindings pass that writes the glyph text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It stands for the static glyph text.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers, so a concurrent invalidateAll is visible here.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are cleared inside the lock, an invalidateAll that lands mid-pass
        // leaves the bit set again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The text for both views comes from GP_CANCEL_FILL.getText().
            TextViewBindingAdapter.setText(this.cancelText, GpIcons.GP_CANCEL_FILL.getText());
            TextViewBindingAdapter.setText(this.confirmText, GpIcons.GP_CANCEL_FILL.getText());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
