/*
 * Declares the typed binding for a statistics bar view. It holds final references to the
 * StatisticsBar, the name and sum text views and a spacer, plus a bindable StatisticsBarBean. Each
 * static inflate or bind overload resolves to ViewDataBinding.inflateInternal or the base bind
 * with R.layout.wordmodule_view_statistics_bar, filling in DataBindingUtil.getDefaultComponent()
 * when no component is given. setStatistics is abstract, and a concrete subclass stores the bean
 * and refreshes the views from it.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean;
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics.StatisticsBar;

public abstract class ViewStatisticsBarBinding extends ViewDataBinding {
  @NonNull
  public final StatisticsBar statisticsBar;

  @NonNull
  public final GpTextView nameText;

  @NonNull
  public final Space statisticsSpace;

  @NonNull
  public final GpTextView sumText;

  /**
   * Assigned by the subclass's setStatistics; getStatistics hands back the same reference, which
   * is null before the first assignment.
   */
  @Bindable
  protected StatisticsBarBean mStatistics;

  /**
   * Takes views already found by the subclass in the inflated layout; _localFieldCount is how many
   * observable fields the base will watch.
   */
  protected ViewStatisticsBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatisticsBar statisticsBar, GpTextView nameText, Space statisticsSpace, GpTextView sumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statisticsBar = statisticsBar;
    this.nameText = nameText;
    this.statisticsSpace = statisticsSpace;
    this.sumText = sumText;
  }

  public abstract void setStatistics(@Nullable StatisticsBarBean statistics);

  @Nullable
  public StatisticsBarBean getStatistics() {
    return mStatistics;
  }

  @NonNull
  public static ViewStatisticsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatisticsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStatisticsBarBinding>inflateInternal(inflater, R.layout.wordmodule_view_statistics_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStatisticsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatisticsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, leaving attachment to the caller.
    return ViewDataBinding.<ViewStatisticsBarBinding>inflateInternal(inflater, R.layout.wordmodule_view_statistics_bar, null, false, component);
  }

  public static ViewStatisticsBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStatisticsBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view is expected to be the root of the statistics bar layout.
    return (ViewStatisticsBarBinding)bind(component, view, R.layout.wordmodule_view_statistics_bar);
  }
}
