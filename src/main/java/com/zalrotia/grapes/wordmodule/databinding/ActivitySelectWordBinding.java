/*
 * Declares the binding contract for the select-word screen layout: public final references to each
 * view in that layout, plus two bindable variables, an int state and a Constants view model. The
 * constructor hands the component, root and local field count to ViewDataBinding and stores each
 * view argument in the field of the same name. The subclass supplies setState and setViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.wordmodule_activity_select_word, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.layout.GpTabLayout;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.constants.Constants;

public abstract class ActivitySelectWordBinding extends ViewDataBinding {
  
    // variables.
    @Bindable
    protected int mState;
    /**
     * The view model is kept only so getViewModel can return it; the shown setter assigns it
     * without marking anything dirty.
     */
    @Bindable
    protected Constants mViewModel;
    // views.
    @NonNull
    public final GpButton btnSkip;
    @NonNull
    public final Group groupHint;
    @NonNull
    public final GpView viewTop;
    @NonNull
    public final GpTextView tvTitle;
    @NonNull
    public final GpTextView tvSubtitle;
    @NonNull
    public final GpTextView tvHintOne;
    @NonNull
    public final GpTextView tvHintTwo;
    @NonNull
    public final GpTextView tvNormalHint;
    @NonNull
    public final GpTextView tvAddReview;
    @NonNull
    public final GpButton btnConfirm;
    @NonNull
    public final GpTabLayout tabLayout;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final Barrier barrierTop;
    @NonNull
    public final Barrier barrierBottom;

  /**
   * Views are stored in parameter order, so a caller must pass them in exactly this sequence;
   * ActivitySelectWordBindingImpl does so by casting fixed slots of its bindings array.
   */
  protected ActivitySelectWordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GpButton btnSkip
        , Group groupHint
        , GpView viewTop
        , GpTextView tvTitle
        , GpTextView tvSubtitle
        , GpTextView tvHintOne
        , GpTextView tvHintTwo
        , GpTextView tvNormalHint
        , GpTextView tvAddReview
        , GpButton btnConfirm
        , GpTabLayout tabLayout
        , View viewBottom
        , ViewPager pager
        , Barrier barrierTop
        , Barrier barrierBottom
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.groupHint = groupHint;
    this.viewTop = viewTop;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvHintOne = tvHintOne;
    this.tvHintTwo = tvHintTwo;
    this.tvNormalHint = tvNormalHint;
    this.tvAddReview = tvAddReview;
    this.btnConfirm = btnConfirm;
    this.tabLayout = tabLayout;
    this.viewBottom = viewBottom;
    this.pager = pager;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
  }
  /**
   * Abstract so the subclass can record a dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setState(int state);
  public int getState() {
    return mState;
  }

  public abstract void setViewModel(@Nullable Constants viewModel);
  @Nullable
  public Constants getViewModel() {
    return mViewModel;
  }
  /**
   * With only an inflater, this routes through the deprecated overloads with no parent,
   * attachToRoot false and the default component.
   */
  @NonNull
  public static ActivitySelectWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySelectWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivitySelectWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }
  @Deprecated
  @NonNull
  public static ActivitySelectWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a subclass of
    // ActivitySelectWordBinding.
    return (ActivitySelectWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wordmodule_activity_select_word, root, attachToRoot, component);
  }
  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivitySelectWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectWordBinding) bind(component, view, R.layout.wordmodule_activity_select_word);
  }
}
