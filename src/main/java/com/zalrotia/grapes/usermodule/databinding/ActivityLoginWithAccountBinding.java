/*
 * Gives typed access to the 13 views of the usermodule_activity_login_with_account layout, which
 * include account and password fields, action buttons and text labels. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the versions that take
 * one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and
 * cast the result to this abstract type. The protected constructor is the only place the final
 * view fields are set, and ActivityLoginWithAccountBindingImpl supplies them from its mapped view
 * array.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.usermodule.R;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpEditText;
import com.zalrotia.grapes.widgets.view.GpTextView;

/**
 * Abstract: the subclass maps views to fields, and callers use only the public fields.
 */
public abstract class ActivityLoginWithAccountBinding extends ViewDataBinding {

  @NonNull
  public final GpEditText accountEditText;
  
  @NonNull
  public final GpTextView cancelText;
  
  @NonNull
  public final GpTextView confirmText;
  
  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;
  
  @NonNull
  public final GpTextView titleText;
  
  @NonNull
  public final GpTextView hintText;
  
  @NonNull
  public final GpButton loginButton;
  
  @NonNull
  public final Guideline startGuideline;
  
  @NonNull
  public final Guideline endGuideline;
  
  @NonNull
  public final GpTextView subtitleText;
  
  @NonNull
  public final GpButton registerButton;
  
  @NonNull
  public final GpEditText passwordEditText;
  
  @NonNull
  public final GpButton clearButton;
  

  /**
   * Fields are assigned in parameter order. The two GpEditText, three GpButton and six GpTextView
   * arguments can be swapped without a compile error, which would leave a field bound to the wrong
   * widget.
   */
  protected ActivityLoginWithAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GpEditText accountEditText
        , GpTextView cancelText
        , GpTextView confirmText
        , View divider
        , GpTextView titleText
        , GpTextView hintText
        , GpButton loginButton
        , Guideline startGuideline
        , Guideline endGuideline
        , GpTextView subtitleText
        , GpButton registerButton
        , GpEditText passwordEditText
        , GpButton clearButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEditText = accountEditText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.divider = divider;
    this.titleText = titleText;
    this.hintText = hintText;
    this.loginButton = loginButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.subtitleText = subtitleText;
    this.registerButton = registerButton;
    this.passwordEditText = passwordEditText;
    this.clearButton = clearButton;
  }

  /**
   * root may be null. attachToRoot chooses whether the inflated tree is added under root.
   */
  @NonNull
  public static ActivityLoginWithAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginWithAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts whatever binding inflateInternal creates for usermodule_activity_login_with_account.
    // The cast throws ClassCastException if that binding is of another type.
    return (ActivityLoginWithAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usermodule_activity_login_with_account, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root element's layout attributes are not applied against a
   * container.
   */
  @NonNull
  public static ActivityLoginWithAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginWithAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument inflate with root null and attachToRoot false.
    return (ActivityLoginWithAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usermodule_activity_login_with_account, null, false, component);
  }

  public static ActivityLoginWithAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginWithAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first, then the view and this layout's id, to ViewDataBinding.bind.
    return (ActivityLoginWithAccountBinding)bind(component, view, R.layout.usermodule_activity_login_with_account);
  }
}
