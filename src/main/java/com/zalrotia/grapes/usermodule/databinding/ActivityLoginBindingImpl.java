/*
 * Builds the login screen's binding by mapping the layout's 13 views into an array, handing eleven
 * of them to ActivityLoginBinding and keeping the divider and banner itself. The constructor ends
 * with invalidateAll, which sets dirty bit 0x1 and calls requestRebind. executeBindings later
 * copies and clears mDirtyFlags under the lock and, when bit 0x1 was set, writes the QQ and WeChat
 * icon-font glyphs into their text views. No variables or observed fields exist here, so only
 * another invalidateAll sets the bit again.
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
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Both tables are null, so mapBindings works with no included layouts and no extra id map.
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
    private final GpView dividerView;
    /**
     * bannerImage, like dividerView, lives only in this subclass and is not reachable through the
     * abstract binding.
     */
    @NonNull
    private final GpImageView bannerImage;

    /**
     * mapBindings fills an array of 13 slots from the root views. The private constructor reads
     * the slots by fixed index.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots 0 and 1 are the guidelines, 2 the divider, 3 the logo, 4 the banner, and 5 to 12
        // the buttons and texts. If mapBindings numbers views differently, a cast fails or a field
        // gets the wrong view.
        super(bindingComponent, roots[0], 0
            , (Guideline) bindings[0]
            , (Guideline) bindings[1]
            , (GpImageView) bindings[3]
            , (GpButton) bindings[5]
            , (GpButton) bindings[6]
            , (GpTextView) bindings[7]
            , (GpTextView) bindings[8]
            , (GpButton) bindings[9]
            , (GpTextView) bindings[10]
            , (GpTextView) bindings[11]
            , (GpTextView) bindings[12]
            );
        // Clears the tag on each mapped view once the array has been built.
        this.endGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.accountLoginButton.setTag(null);
        this.agreementText.setTag(null);
        this.logoImage.setTag(null);
        this.phoneLoginButton.setTag(null);
        this.qqLoginText.setTag(null);
        this.registerText.setTag(null);
        this.wechatLoginButton.setTag(null);
        this.wechatLoginText.setTag(null);
            this.dividerView = (GpView) bindings[2];
        this.dividerView.setTag(null);
        this.bannerImage = (GpImageView) bindings[4];
        this.bannerImage.setTag(null);
        this.forgotPasswordText.setTag(null);
        // setRootTag records this binding on the root views so the library can find it from them
        // later.
        setRootTag(roots);
        // Schedules the first executeBindings pass, which sets the glyph text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. It covers the two static glyph texts.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for their writes.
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
        // No observed fields exist, so nothing reaching here can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means an invalidateAll arriving during the pass
        // sets the bit again and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each label's text comes from getText() on a GpIcons constant, not from the layout.
            TextViewBindingAdapter.setText(this.qqLoginText, GpIcons.GP_LOGIN_WITH_QQ.getText());
            TextViewBindingAdapter.setText(this.wechatLoginText, GpIcons.GP_LOGIN_WITH_WECHAT.getText());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
