/*
 * Supplies data binding lookups for this module, which maps no layouts of its own and only binding
 * id 0. It also hands the framework the mappers of three dependency modules so that their bindings
 * can be found.
 */
package com.zalrotia.grapes.filecp;

import android.databinding.DataBinderMapper;

/**
 * 本模块的数据绑定映射器，并汇总依赖模块的映射器。
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * This map is empty, so get returns 0 for every layout id and the tag checks below never throw.
   * Both getDataBinder overloads therefore return null.
   */
  private static final android.util.SparseIntArray tagRequirements = new android.util.SparseIntArray(0);
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    if(tagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    if (views != null && views.length != 0 && tagRequirements.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, and because the lookup map is empty, every tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id is absent and returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // Creates new mapper instances on every call.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    return result;
  }
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
  }
}
