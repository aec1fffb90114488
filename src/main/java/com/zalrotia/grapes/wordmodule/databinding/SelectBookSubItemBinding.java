package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean;

/**
 * Binding for wordmodule_view_select_book_sub_item. It holds the selected and expanded
 * observables, the book bean and a title string.
 */
public abstract class SelectBookSubItemBinding extends ViewDataBinding {
  @NonNull
  public final GpTextView nameView;

  @NonNull
  public final GpTextView titleView;

  /**
   * Observables: the subclass registers these so that set() on them triggers a rebind.
   */
  @Bindable
  protected ObservableBoolean mSelected;

  @Bindable
  protected ObservableBoolean mExpanded;

  /**
   * Plain values: reassigning through the setter is the only way to refresh the views.
   */
  @Bindable
  protected SelectBookBean mSelectBook;

  @Bindable
  protected String mTitle;

  protected SelectBookSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpTextView nameView, GpTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.titleView = titleView;
  }

  /**
   * In setVariable this setter is reached through BR.bookSelected, not through a BR id named after
   * the method.
   */
  public abstract void setSelected(@Nullable ObservableBoolean selected);

  @Nullable
  public ObservableBoolean getSelected() {
    return mSelected;
  }

  public abstract void setExpanded(@Nullable ObservableBoolean expanded);

  @Nullable
  public ObservableBoolean getExpanded() {
    return mExpanded;
  }

  public abstract void setSelectBook(@Nullable SelectBookBean selectBook);

  @Nullable
  public SelectBookBean getSelectBook() {
    return mSelectBook;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SelectBookSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SelectBookSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectBookSubItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_select_book_sub_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectBookSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SelectBookSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root element's layout params are not applied until it is
    // attached.
    return ViewDataBinding.<SelectBookSubItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_select_book_sub_item, null, false, component);
  }

  public static SelectBookSubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SelectBookSubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of wordmodule_view_select_book_sub_item.
    return (SelectBookSubItemBinding)bind(component, view, R.layout.wordmodule_view_select_book_sub_item);
  }
}
