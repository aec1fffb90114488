/*
 * Holds typed references to the views of the usermodule_activity_mobile layout, so callers reach
 * them as fields instead of looking them up. The static inflate overloads build a new view tree
 * from that layout, and bindView wraps a tree that is already inflated. Each shorter form forwards
 * to its longer form with DataBindingUtil's default component. The longer forms call
 * inflateInternal or bind with this layout's id and cast the result to this type. The constructor
 * is protected, so instances come from those factories through a concrete subclass.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.usermodule.R;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;

public abstract class UsermoduleActivityMobileBinding extends ViewDataBinding {
    @NonNull
    public final GpEditText mobileInput;
    @NonNull
    public final GpTextView mobileLabel;
    @NonNull
    public final GpTextView passwordLabel;
    @NonNull
    public final GpTextView submitLabel;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final GpTextView hintLabel;
    @NonNull
    public final GpTextView tipLabel;
    @NonNull
    public final GpTextView linkLabel;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final GpButton confirmButton;
    @NonNull
    public final GpEditText codeInput;
    @NonNull
    public final Group formGroup;
    @NonNull
    public final GpButton cancelButton;
    @NonNull
    public final GpEditText nicknameInput;

    protected UsermoduleActivityMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, GpEditText mobileInput, GpTextView mobileLabel, GpTextView passwordLabel, GpTextView submitLabel, View dividerTop, View dividerMiddle, View dividerBottom, GpTextView hintLabel, GpTextView tipLabel, GpTextView linkLabel, Guideline startGuide, Guideline endGuide, GpButton confirmButton, GpEditText codeInput, Group formGroup, GpButton cancelButton, GpEditText nicknameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mobileInput = mobileInput;
        this.mobileLabel = mobileLabel;
        this.passwordLabel = passwordLabel;
        this.submitLabel = submitLabel;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.hintLabel = hintLabel;
        this.tipLabel = tipLabel;
        this.linkLabel = linkLabel;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.formGroup = formGroup;
        this.cancelButton = cancelButton;
        this.nicknameInput = nicknameInput;

    }

    /**
     * With attachToRoot true the new tree is added to root. With false, root only supplies layout
     * parameters and the tree comes back unattached.
     */
    @NonNull
    public static UsermoduleActivityMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It takes an explicit binding component, which may be null, and does the
     * actual inflation of R.layout.usermodule_activity_mobile.
     */
    @Deprecated
    @NonNull
    public static UsermoduleActivityMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((UsermoduleActivityMobileBinding) inflateInternal(inflater, R.layout.usermodule_activity_mobile, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static UsermoduleActivityMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsermoduleActivityMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((UsermoduleActivityMobileBinding) inflateInternal(inflater, R.layout.usermodule_activity_mobile, null, false, component));
    }

    /**
     * Binds views that were already inflated rather than creating new ones; view should be the
     * root of this layout.
     */
    public static UsermoduleActivityMobileBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding for view under the layout id usermodule_activity_mobile and casts it. The
     * cast only holds when view was inflated from that layout.
     */
    @Deprecated
    public static UsermoduleActivityMobileBinding bindView(@NonNull View view, @Nullable Object component) {
        return (UsermoduleActivityMobileBinding) bind(component, view, R.layout.usermodule_activity_mobile);
    }
}
