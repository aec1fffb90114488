/*
 * Gives typed access to the views of the usermodule_activity_login layout, along with the static
 * ways to obtain that binding. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the overloads that take one. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and
 * cast the result to this abstract type. A concrete subclass such as ActivityLoginBindingImpl
 * receives the views through the protected constructor, which sets every final field once.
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
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;

/**
 * Abstract: callers read the public view fields, and the subclass decides which mapped view goes
 * into each one.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Guideline is a ConstraintLayout anchor rather than a drawn widget, but it is held here like
   * any other view.
   */
  @NonNull
  public final Guideline startGuideline;
  
  @NonNull
  public final Guideline endGuideline;
  
  @NonNull
  public final GpImageView logoImage;
  
  @NonNull
  public final GpButton accountLoginButton;
  
  @NonNull
  public final GpButton phoneLoginButton;
  
  @NonNull
  public final GpTextView qqLoginText;
  
  @NonNull
  public final GpTextView registerText;
  
  @NonNull
  public final GpButton wechatLoginButton;
  
  @NonNull
  public final GpTextView wechatLoginText;
  
  @NonNull
  public final GpTextView agreementText;
  
  @NonNull
  public final GpTextView forgotPasswordText;
  

  /**
   * The arguments are stored in parameter order, and several share a type, such as the three
   * GpButton views and six GpTextView views. A subclass that swaps two of the same type still
   * compiles but points a field at the wrong widget. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline
        , Guideline endGuideline
        , GpImageView logoImage
        , GpButton accountLoginButton
        , GpButton phoneLoginButton
        , GpTextView qqLoginText
        , GpTextView registerText
        , GpButton wechatLoginButton
        , GpTextView wechatLoginText
        , GpTextView agreementText
        , GpTextView forgotPasswordText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.logoImage = logoImage;
    this.accountLoginButton = accountLoginButton;
    this.phoneLoginButton = phoneLoginButton;
    this.qqLoginText = qqLoginText;
    this.registerText = registerText;
    this.wechatLoginButton = wechatLoginButton;
    this.wechatLoginText = wechatLoginText;
    this.agreementText = agreementText;
    this.forgotPasswordText = forgotPasswordText;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated layout is added to root or only
   * uses it for layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, null included, is passed on unchanged. The cast throws ClassCastException if
    // the binding built for this layout id is not an ActivityLoginBinding.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usermodule_activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.usermodule_activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in ViewDataBinding.bind, followed by the view and this layout's
    // id.
    return (ActivityLoginBinding)bind(component, view, R.layout.usermodule_activity_login);
  }
}
