/*
 * Answers the data-binding runtime's lookups for this module, which has no binding layouts of its
 * own. Every binder request returns null, any layout tag resolves to 0, and the only
 * binding-resource name is "_all" for id 0. collectDependencies hands the runtime the mappers of
 * four other modules, which it can consult for layouts this one does not know.
 */
package com.zalrotia.grapes.dbcp;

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
   * Holds no entries, so get returns its default 0 for any layout id and neither tag check below
   * can throw.
   */
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequired.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views != null && views.length != 0) {
      if(tagRequired.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the empty layouts map both give 0.
    if(tag == null) {
      return 0;
    } else {
      Integer tmpVal = LayoutIds.layouts.get(tag);
      return tmpVal == null?0:tmpVal.intValue();
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids with no entry, so any id but 0 gives null.
    return BrNames.names.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.thirdpartys.DataBinderMapperImpl());
    return result;
  }

  private static class BrNames {
    static final SparseArray<String> names = new SparseArray<>(2);

    private BrNames() {
    }

    static {
      names.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layouts = new HashMap<>(0);

    private LayoutIds() {
    }
  }
}
