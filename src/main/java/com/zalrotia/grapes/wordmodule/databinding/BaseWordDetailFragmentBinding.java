/*
 * Declares the binding for the base word-detail fragment layout: public final references to its
 * text views, barriers, guidelines and groups, two ViewStubProxy wrappers for stubs that are
 * inflated later, and a nested WordDetailScrollBinding for an included layout. It also carries one
 * bindable BaseWordDetailFragmentVM variable, whose setter the subclass supplies. The constructor
 * stores each argument in parameter order and links the included binding to this one through
 * setContainedBinding. Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.wordmodule_fragment_base_word_detail, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseWordDetailFragmentVM;

public abstract class BaseWordDetailFragmentBinding extends ViewDataBinding {
  
    // variables.
    @Bindable
    protected BaseWordDetailFragmentVM mViewModel;
    // views.
    @NonNull
    public final Barrier barrierCn;
    @NonNull
    public final Barrier barrierCnAll;
    @NonNull
    public final GpTextView tvCnAll;
    @NonNull
    public final GpTextView tvCn;
    @NonNull
    public final GpConstraintLayout layoutRoot;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final GpTextView tvExpand;
    @NonNull
    public final Group groupAnswer;
    @NonNull
    public final Group groupExpandPacked;
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final Guideline guideRight;
    @NonNull
    public final Guideline guideTop;
    /**
     * Wraps a ViewStub, so its inflated view and binding exist only after the stub is inflated;
     * the subclass executes that binding only when getBinding() returns non-null.
     */
    @NonNull
    public final ViewStubProxy stubNextLayout;
    @NonNull
    public final GpView overScrollGradient;
    @NonNull
    public final GpTextView tvPhBeforeExpand;
    @NonNull
    public final GpTextView tvPhonetic;
    /**
     * Same deferred-inflation rule as stubNextLayout applies to this stub.
     */
    @NonNull
    public final ViewStubProxy stubPreLayout;
    /**
     * Binding of the included scroll layout; the subclass forwards invalidation, pending-binding
     * checks and the lifecycle owner to it.
     */
    @NonNull
    public final WordDetailScrollBinding includedScroll;
    @NonNull
    public final GpTextView tvTitleCn;
    @NonNull
    public final GpTextView tvTitleCnAll;
    @NonNull
    public final GpTextView tvVoice;
    @NonNull
    public final GpTextView tvWord;

  /**
   * Arguments must arrive in this exact order, which BaseWordDetailFragmentBindingImpl matches by
   * casting fixed slots of its bindings array.
   */
  protected BaseWordDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrierCn
        , Barrier barrierCnAll
        , GpTextView tvCnAll
        , GpTextView tvCn
        , GpConstraintLayout layoutRoot
        , View viewDivider
        , GpTextView tvExpand
        , Group groupAnswer
        , Group groupExpandPacked
        , Guideline guideLeft
        , Guideline guideRight
        , Guideline guideTop
        , ViewStubProxy stubNextLayout
        , GpView overScrollGradient
        , GpTextView tvPhBeforeExpand
        , GpTextView tvPhonetic
        , ViewStubProxy stubPreLayout
        , WordDetailScrollBinding includedScroll
        , GpTextView tvTitleCn
        , GpTextView tvTitleCnAll
        , GpTextView tvVoice
        , GpTextView tvWord
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierCn = barrierCn;
    this.barrierCnAll = barrierCnAll;
    this.tvCnAll = tvCnAll;
    this.tvCn = tvCn;
    this.layoutRoot = layoutRoot;
    this.viewDivider = viewDivider;
    this.tvExpand = tvExpand;
    this.groupAnswer = groupAnswer;
    this.groupExpandPacked = groupExpandPacked;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.stubNextLayout = stubNextLayout;
    this.overScrollGradient = overScrollGradient;
    this.tvPhBeforeExpand = tvPhBeforeExpand;
    this.tvPhonetic = tvPhonetic;
    this.stubPreLayout = stubPreLayout;
    this.includedScroll = includedScroll;
    // Runs right after includedScroll is assigned, so the reference it links is the one just
    // stored.
    setContainedBinding(this.includedScroll);
    this.tvTitleCn = tvTitleCn;
    this.tvTitleCnAll = tvTitleCnAll;
    this.tvVoice = tvVoice;
    this.tvWord = tvWord;
  }
  /**
   * Abstract so the subclass decides whether storing a view model also triggers a rebind; the
   * shown implementation only assigns it.
   */
  public abstract void setViewModel(@Nullable BaseWordDetailFragmentVM viewModel);
  @Nullable
  public BaseWordDetailFragmentVM getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static BaseWordDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BaseWordDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static BaseWordDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Deprecated path with no parent and attachToRoot false; the non-deprecated overloads reach it
    // with the default component.
    return inflate(inflater, null, false, component);
  }
  @Deprecated
  @NonNull
  public static BaseWordDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseWordDetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wordmodule_fragment_base_word_detail, root, attachToRoot, component);
  }
  public static BaseWordDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseWordDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating a new one; the cast assumes that
    // layout's binding extends this class.
    return (BaseWordDetailFragmentBinding) bind(component, view, R.layout.wordmodule_fragment_base_word_detail);
  }
}
