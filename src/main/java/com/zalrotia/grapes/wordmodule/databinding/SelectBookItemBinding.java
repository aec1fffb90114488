package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean;

/**
 * Binding for wordmodule_view_select_book_item. It exposes flexbox, point and nameView, and holds
 * the selectBookList variable. The concrete setter is implemented in the subclass.
 */
public abstract class SelectBookItemBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final GpView point;

  @NonNull
  public final GpTextView nameView;

  @Bindable
  protected SelectBookListBean mSelectBookList;

  /**
   * _localFieldCount is the number of observable fields the subclass registers for change
   * listening.
   */
  protected SelectBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexbox, GpView point, GpTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexbox = flexbox;
    this.point = point;
    this.nameView = nameView;
  }

  public abstract void setSelectBookList(@Nullable SelectBookListBean selectBookList);

  @Nullable
  public SelectBookListBean getSelectBookList() {
    return mSelectBookList;
  }

  @NonNull
  public static SelectBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SelectBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectBookItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_select_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SelectBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root element's layout params are not
    // applied until it is added to a parent.
    return ViewDataBinding.<SelectBookItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_select_book_item, null, false, component);
  }

  public static SelectBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object so that base binding classes need not depend
   * on the data binding library.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SelectBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of wordmodule_view_select_book_item, otherwise the cast or the
    // bind fails.
    return (SelectBookItemBinding)bind(component, view, R.layout.wordmodule_view_select_book_item);
  }
}
