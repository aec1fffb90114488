/*
 * Declares the typed binding for the search-word screen layout. It holds final references to the
 * result and suggestion lists, the search button, the divider, the fake progress bar and the
 * result container, plus a bindable ObservableInt state. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.wordmodule_activity_search_word. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Storing and observing the state is left to a concrete
 * subclass through the abstract setState.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpRecyclerView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;

public abstract class ActivitySearchWordBinding extends ViewDataBinding {
  @NonNull
  public final GpRecyclerView resultList;

  @NonNull
  public final GpButton searchButton;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final GpView fakeProgressBar;

  @NonNull
  public final GpRecyclerView suggestionList;

  @NonNull
  public final FrameLayout resultContainer;

  /**
   * Written by the subclass's setState and returned as is by getState, so it is null until a state
   * has been set.
   */
  @Bindable
  protected ObservableInt mState;

  /**
   * Only a subclass calls this, passing views it has already located in the inflated layout;
   * _localFieldCount tells the base how many observable fields it will track.
   */
  protected ActivitySearchWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpRecyclerView resultList, GpButton searchButton, View searchDivider, GpView fakeProgressBar,
      GpRecyclerView suggestionList, FrameLayout resultContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.searchButton = searchButton;
    this.searchDivider = searchDivider;
    this.fakeProgressBar = fakeProgressBar;
    this.suggestionList = suggestionList;
    this.resultContainer = resultContainer;
  }

  public abstract void setState(@Nullable ObservableInt state);

  @Nullable
  public ObservableInt getState() {
    return mState;
  }

  @NonNull
  public static ActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchWordBinding>inflateInternal(inflater, R.layout.wordmodule_activity_search_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySearchWordBinding>inflateInternal(inflater, R.layout.wordmodule_activity_search_word, null, false, component);
  }

  public static ActivitySearchWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of the search-word layout.
    return (ActivitySearchWordBinding)bind(component, view, R.layout.wordmodule_activity_search_word);
  }
}
