/*
 * Serves as this module's data binding mapper but registers no layouts of its own. Its
 * tag-requirement and layout-id tables are empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0. Its binding-id table holds only entry 0, mapped to "_all".
 * collectDependencies returns new mappers for the base adapters library and five other
 * com.zalrotia.grapes modules.
 */
package com.zalrotia.grapes.mvvmmodule;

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
  private static final SparseIntArray viewTagRequirements;

  static {
    viewTagRequirements = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and the table is empty, so this test is false
    // for any layoutId and the tag check is skipped.
    if (viewTagRequirements.get(layoutId) > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Guards the view[0] access below: a null or empty array returns null instead of throwing.
    if(view == null || view.length == 0)
        return null;
    if (viewTagRequirements.get(layoutId) > 0) {
      Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the map both give 0; with the map empty, every tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 resolves, to "_all"; SparseArray returns null for any other id.
    return BrIdMap.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.resource.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.thirdpartys.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.widgets.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  private static class BrIdMap {
    static final SparseArray<String> brIds;

    static {
      brIds = new SparseArray<String>(2);
      brIds.put(0, "_all");
    }
  }
}
