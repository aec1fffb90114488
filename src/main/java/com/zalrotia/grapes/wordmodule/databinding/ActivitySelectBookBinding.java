/*
 * Declares the typed binding for the select-book layout. It exposes final references to the two
 * dividers, the confirm button, the root constraint layout, the SelectBookLayout, the scroll view,
 * and the title and subtitle text views, plus a bindable ObservableBoolean selection state. The
 * static inflate and bind overloads all pass R.layout.wordmodule_activity_select_book to
 * ViewDataBinding.inflateInternal or the base bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setSelectionState and does
 * the actual storing and observing.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.layout.GpScrollView;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook.SelectBookLayout;

public abstract class ActivitySelectBookBinding extends ViewDataBinding {
  @NonNull
  public final GpView topDivider;

  @NonNull
  public final GpView bottomDivider;

  @NonNull
  public final GpButton confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SelectBookLayout bookLayout;

  @NonNull
  public final GpScrollView scrollView;

  @NonNull
  public final GpTextView titleText;

  @NonNull
  public final GpTextView subtitleText;

  /**
   * Set through the subclass's setSelectionState and returned unchanged by getSelectionState; it
   * is null until something assigns it.
   */
  @Bindable
  protected ObservableBoolean mSelectionState;

  /**
   * Receives views the subclass has already pulled out of the inflated layout; the base uses
   * _localFieldCount to size its set of observer slots.
   */
  protected ActivitySelectBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpView topDivider, GpView bottomDivider, GpButton confirmButton,
      ConstraintLayout rootLayout, SelectBookLayout bookLayout, GpScrollView scrollView,
      GpTextView titleText, GpTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.bookLayout = bookLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setSelectionState(@Nullable ObservableBoolean selectionState);

  @Nullable
  public ObservableBoolean getSelectionState() {
    return mSelectionState;
  }

  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether to attach; the default component is the one set
    // globally through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectBookBinding>inflateInternal(inflater, R.layout.wordmodule_activity_select_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root's layout params are not resolved against a parent, and
    // the caller adds the root view later.
    return ViewDataBinding.<ActivitySelectBookBinding>inflateInternal(inflater, R.layout.wordmodule_activity_select_book, null, false, component);
  }

  public static ActivitySelectBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must be the root of the select-book layout.
    return (ActivitySelectBookBinding)bind(component, view, R.layout.wordmodule_activity_select_book);
  }
}
