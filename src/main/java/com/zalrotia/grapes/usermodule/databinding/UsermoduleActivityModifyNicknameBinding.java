/*
 * Exposes the three views of the usermodule_activity_modify_nickname layout as public fields. It
 * offers static factories that inflate that layout or wrap an existing view of it. The shorter
 * inflate and bindView forms forward to the longer ones with DataBindingUtil's default component.
 * The longer forms call inflateInternal or bind with the layout id and cast the result to this
 * type.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.usermodule.R;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;

public abstract class UsermoduleActivityModifyNicknameBinding extends ViewDataBinding {
    @NonNull
    public final GpTextView nicknameTitle;
    @NonNull
    public final GpButton saveButton;
    @NonNull
    public final GpEditText nicknameField;

    /**
     * Stores the views exactly as the subclass passes them; the subclass reads them from its
     * bindings array.
     */
    protected UsermoduleActivityModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, GpTextView nicknameTitle, GpButton saveButton, GpEditText nicknameField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameTitle = nicknameTitle;
        this.saveButton = saveButton;
        this.nicknameField = nicknameField;

    }

    /**
     * With attachToRoot true the tree is added to root. Otherwise root only supplies layout
     * parameters and the tree is returned unattached.
     */
    @NonNull
    public static UsermoduleActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsermoduleActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((UsermoduleActivityModifyNicknameBinding) inflateInternal(inflater, R.layout.usermodule_activity_modify_nickname, root, attachToRoot, component));
    }

    /**
     * Uses no parent, so the caller must add the returned root view to a hierarchy.
     */
    @NonNull
    public static UsermoduleActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsermoduleActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((UsermoduleActivityModifyNicknameBinding) inflateInternal(inflater, R.layout.usermodule_activity_modify_nickname, null, false, component));
    }

    /**
     * Wraps views that already exist instead of inflating new ones; view should be this layout's
     * root.
     */
    public static UsermoduleActivityModifyNicknameBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The cast holds only for a view inflated from the nickname layout.
     */
    @Deprecated
    public static UsermoduleActivityModifyNicknameBinding bindView(@NonNull View view, @Nullable Object component) {
        return (UsermoduleActivityModifyNicknameBinding) bind(component, view, R.layout.usermodule_activity_modify_nickname);
    }
}
