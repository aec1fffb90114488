/*
 * Data-binding mapper for the app package that maps no layouts of its own. Both getDataBinder
 * overloads run a tag check and then return null. getLayoutId returns 0 for every tag because its
 * map is empty. convertBrIdToString reads a fixed table of 18 binding-id names, and
 * collectDependencies returns six other mappers.
 */
package com.zalrotia.grapes.app;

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
   * This array is empty, so get returns the default 0 for every layout id and neither tag check
   * can throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Because the left operand is always false, view.getTag() is never evaluated, so the method
    // returns null even for a null view.
    if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The checks short-circuit, so views[0] is read only for a non-null, non-empty array, and only
    // the first view's tag would matter.
    if(views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 17; for example, 18 gives null.
    return BrIds.brIds.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six mappers added below, and the list keeps their
    // insertion order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.dagger.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.thirdpartys.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.xlog.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    /**
     * The capacity of 19 is one more than the 18 entries stored below, which are keyed 0 through
     * 17.
     */
    static final SparseArray<String> brIds = new SparseArray<String>(19);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "selectBookBean");
      brIds.put(2, "isEditState");
      brIds.put(3, "selectBookListBean");
      brIds.put(4, "isEmpty");
      brIds.put(5, "count");
      brIds.put(6, "layer");
      brIds.put(7, "addNum");
      brIds.put(8, "firstTime");
      brIds.put(9, "countStr");
      brIds.put(10, "gpIcon");
      brIds.put(11, "canFastReview");
      brIds.put(12, "selectWordState");
      brIds.put(13, "vm");
      brIds.put(14, "isSelected");
      brIds.put(15, "isFirstTime");
      brIds.put(16, "constants");
      brIds.put(17, "bean");
    }
  }

  private static class LayoutIds {
    /**
     * An empty map, so getLayoutId falls through to 0 for every non-null tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
