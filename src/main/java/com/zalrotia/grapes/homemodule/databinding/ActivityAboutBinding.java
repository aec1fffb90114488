/*
 * Abstract binding for the homemodule_activity_about layout that holds one non-null reference per
 * identified view of the screen: text views, divider views, three guidelines and a logo image. The
 * static inflate and bind methods are the entry points. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding so the concrete subclass is built. Fields are final and set only in
 * the constructor, so they keep pointing at the same views for the binding's lifetime.
 */
package com.zalrotia.grapes.homemodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.homemodule.R;
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final GpTextView QQ;

  @NonNull
  public final GpTextView QQTxt;

  @NonNull
  public final GpTextView applicationName;

  @NonNull
  public final GpTextView currentVersion;

  @NonNull
  public final View divideSina;

  @NonNull
  public final View divideWebsite;

  @NonNull
  public final View divideWechat;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideMiddle;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final GpImageView logo;

  @NonNull
  public final GpTextView sina;

  @NonNull
  public final GpTextView sinaTxt;

  @NonNull
  public final GpTextView website;

  @NonNull
  public final GpTextView websiteTxt;

  @NonNull
  public final GpTextView wechat;

  @NonNull
  public final GpTextView wechatTxt;

  /**
   * Stores each view argument in the field of the same name. The subclass must pass views in
   * exactly this parameter order, since many share a type and a swapped pair would still compile.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpTextView QQ, GpTextView QQTxt, GpTextView applicationName, GpTextView currentVersion,
      View divideSina, View divideWebsite, View divideWechat, Guideline guideLeft,
      Guideline guideMiddle, Guideline guideRight, GpImageView logo, GpTextView sina,
      GpTextView sinaTxt, GpTextView website, GpTextView websiteTxt, GpTextView wechat,
      GpTextView wechatTxt) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.QQ = QQ;
    this.QQTxt = QQTxt;
    this.applicationName = applicationName;
    this.currentVersion = currentVersion;
    this.divideSina = divideSina;
    this.divideWebsite = divideWebsite;
    this.divideWechat = divideWechat;
    this.guideLeft = guideLeft;
    this.guideMiddle = guideMiddle;
    this.guideRight = guideRight;
    this.logo = logo;
    this.sina = sina;
    this.sinaTxt = sinaTxt;
    this.website = website;
    this.websiteTxt = websiteTxt;
    this.wechat = wechat;
    this.wechatTxt = wechatTxt;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the about layout into root. With attachToRoot false the tree is returned
    // unattached, and root only supplies layout parameters.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.homemodule_activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no layout parameters from a parent
    // and the caller must add it to a container.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.homemodule_activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one; view should be the root of
    // homemodule_activity_about.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.homemodule_activity_about);
  }
}
