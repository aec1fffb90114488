/*
 * Data-binding mapper for the common package, built like the app mapper but smaller: it has no
 * layouts, no tag-required ids, and a binding-id table holding only "_all" at 0. Both
 * getDataBinder overloads return null, getLayoutId returns 0, and collectDependencies lists two
 * mappers.
 */
package com.zalrotia.grapes.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This array is empty, so get yields 0 and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Short-circuit order means views[0] is touched only when the array is non-null and non-empty.
    if(views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns "_all" for id 0 and null for any other id.
    return BrIds.brIds.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists two dependencies, the base adapters mapper and the router mapper, against the app
    // mapper's six.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    /**
     * The capacity of 2 exceeds the single entry stored.
     */
    static final SparseArray<String> brIds = new SparseArray<String>(2);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
