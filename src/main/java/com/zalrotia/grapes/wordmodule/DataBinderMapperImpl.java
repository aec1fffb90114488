/*
 * Maps this module's layout resources to their generated data-binding classes, and answers reverse
 * lookups for the data-binding runtime. A layout resource id first becomes a small local index
 * through LAYOUT_INDEX_BY_ID. A switch on that index then checks the root view's tag against the
 * one tag string expected for that layout before it constructs the binding. getLayoutId goes the
 * other way, from such a tag string to the resource id, and convertBrIdToString turns a
 * binding-variable id into its name. All tables are static and filled once in static initializers,
 * so instances hold no state of their own.
 */
package com.zalrotia.grapes.wordmodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.wordmodule.databinding.ActivitySearchWordBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.ActivitySelectWordBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.AutoPatternSelectBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.BaseWordDetailFragmentBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.FastReviewUnitBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32BindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.FragmentProcess40And50BindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.SelectBookBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.SelectBookItemBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.SelectBookSubItemBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.ViewStatisticsBarBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.WordDetailBindingImpl;
import com.zalrotia.grapes.wordmodule.databinding.WordDetailScrollBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 14 with no gaps, and none is 0: SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads that 0 as a layout with no entry here.
   */
  private static final int LAYOUT_SEARCH_WORD = 1;

  private static final int LAYOUT_SELECT_BOOK = 2;

  private static final int LAYOUT_SELECT_WORD = 3;

  private static final int LAYOUT_BASE_WORD_DETAIL = 4;

  private static final int LAYOUT_PROCESS30_AND_32 = 5;

  private static final int LAYOUT_PROCESS30_AND_32_SCROLL = 6;

  private static final int LAYOUT_PROCESS40_AND_50 = 7;

  private static final int LAYOUT_USER_WORD_BOOK = 8;

  private static final int LAYOUT_WORD_DETAIL_SCROLL = 9;

  private static final int LAYOUT_INCLUDEAUTOPATTERN = 10;

  private static final int LAYOUT_BRUSHWORDUNITITEM = 11;

  private static final int LAYOUT_SELECTBOOKITEM = 12;

  private static final int LAYOUT_SELECTBOOKSUBITEM = 13;

  private static final int LAYOUT_STATISTICSBAR = 14;

  /**
   * Capacity 14 equals the number of put calls below; each layout resource id is registered once,
   * keyed by its R.layout id, with the local index as the value.
   */
  private static final SparseIntArray LAYOUT_INDEX_BY_ID = new SparseIntArray(14);

  static {
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_activity_search_word, LAYOUT_SEARCH_WORD);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_activity_select_book, LAYOUT_SELECT_BOOK);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_activity_select_word, LAYOUT_SELECT_WORD);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_base_word_detail, LAYOUT_BASE_WORD_DETAIL);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_process30_and_32, LAYOUT_PROCESS30_AND_32);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_process30_and_32_scroll, LAYOUT_PROCESS30_AND_32_SCROLL);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_process40_and_50, LAYOUT_PROCESS40_AND_50);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_user_word_book, LAYOUT_USER_WORD_BOOK);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_fragment_word_detail_scroll, LAYOUT_WORD_DETAIL_SCROLL);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_include_select_word_auto_pattern_layout, LAYOUT_INCLUDEAUTOPATTERN);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_view_brush_word_unit_item, LAYOUT_BRUSHWORDUNITITEM);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_view_select_book_item, LAYOUT_SELECTBOOKITEM);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_view_select_book_sub_item, LAYOUT_SELECTBOOKSUBITEM);
    LAYOUT_INDEX_BY_ID.put(R.layout.wordmodule_view_statistics_bar, LAYOUT_STATISTICSBAR);
  }

  /**
   * For example, a layoutId of R.layout.wordmodule_activity_select_book gives index 2 and selects
   * the LAYOUT_SELECT_BOOK case. That case yields a SelectBookBindingImpl only if the view's tag
   * equals "layout/wordmodule_activity_select_book_0"; any other tag throws
   * IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered above reads as 0, skips the whole block and ends at return null.
    int localizedLayoutId = LAYOUT_INDEX_BY_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a registered layout whose root view has no tag fails
      // with RuntimeException before any binding class is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCH_WORD: {
          if ("layout/wordmodule_activity_search_word_0".equals(tag)) {
            return new ActivitySearchWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_activity_search_word is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_BOOK: {
          if ("layout/wordmodule_activity_select_book_0".equals(tag)) {
            return new SelectBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_activity_select_book is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_WORD: {
          if ("layout/wordmodule_activity_select_word_0".equals(tag)) {
            // This binding is built from an array of root views, so the single view is wrapped in
            // a one-element array; the array overload below builds the same class from several
            // views.
            return new ActivitySelectWordBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for wordmodule_activity_select_word is invalid. Received: " + tag);
        }
        case  LAYOUT_BASE_WORD_DETAIL: {
          if ("layout/wordmodule_fragment_base_word_detail_0".equals(tag)) {
            return new BaseWordDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_base_word_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCESS30_AND_32: {
          if ("layout/wordmodule_fragment_process30_and_32_0".equals(tag)) {
            return new FragmentProcess30And32BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_process30_and_32 is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCESS30_AND_32_SCROLL: {
          if ("layout/wordmodule_fragment_process30_and_32_scroll_0".equals(tag)) {
            return new FragmentProcess30And32ScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_process30_and_32_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCESS40_AND_50: {
          if ("layout/wordmodule_fragment_process40_and_50_0".equals(tag)) {
            return new FragmentProcess40And50BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_process40_and_50 is invalid. Received: " + tag);
        }
        // The binding class paired with this layout is WordDetailBindingImpl, and the one for the
        // brush word unit item is FastReviewUnitBindingImpl. The class names differ from the
        // layout names, so changes must follow these pairings as written rather than the names.
        case  LAYOUT_USER_WORD_BOOK: {
          if ("layout/wordmodule_fragment_user_word_book_0".equals(tag)) {
            return new WordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_user_word_book is invalid. Received: " + tag);
        }
        case  LAYOUT_WORD_DETAIL_SCROLL: {
          if ("layout/wordmodule_fragment_word_detail_scroll_0".equals(tag)) {
            return new WordDetailScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_fragment_word_detail_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAUTOPATTERN: {
          if ("layout/wordmodule_include_select_word_auto_pattern_layout_0".equals(tag)) {
            return new AutoPatternSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_include_select_word_auto_pattern_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BRUSHWORDUNITITEM: {
          if ("layout/wordmodule_view_brush_word_unit_item_0".equals(tag)) {
            return new FastReviewUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_view_brush_word_unit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTBOOKITEM: {
          if ("layout/wordmodule_view_select_book_item_0".equals(tag)) {
            return new SelectBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_view_select_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTBOOKSUBITEM: {
          if ("layout/wordmodule_view_select_book_sub_item_0".equals(tag)) {
            return new SelectBookSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_view_select_book_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICSBAR: {
          if ("layout/wordmodule_view_statistics_bar_0".equals(tag)) {
            return new ViewStatisticsBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wordmodule_view_statistics_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layout ids; every index from 1 to 14 has its own case above, which
    // either returns a binding or throws.
    return null;
  }

  /**
   * Only the select-word layout is handled for several root views, and every other registered
   * layout falls out of the switch and returns null. A null or empty array also returns null,
   * checked first so views[0] is never read out of bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_INDEX_BY_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of any further views are not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SELECT_WORD: {
          if ("layout/wordmodule_activity_select_word_0".equals(tag)) {
            return new ActivitySelectWordBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for wordmodule_activity_select_word is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag such as
   * "layout/wordmodule_view_statistics_bar_0" gives R.layout.wordmodule_view_statistics_bar. A
   * null or unknown tag gives 0, the same "not found" value the layout index table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for ids absent from InnerBrLookup, since SparseArray.get yields null for a
   * missing key; known ids run from 0 to 17.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of seven new mapper instances on each call. The list keeps the order of the
   * adds, and its initial capacity of 7 matches their count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.mvvmmodule.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.resource.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.thirdpartys.DataBinderMapperImpl());
    result.add(new com.zalrotia.grapes.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its static table is filled only when the class is first used, at the
   * first convertBrIdToString call, instead of when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 maps to "_all"; each of the ids 1 to 17 names one binding variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "selectBookBean");
      sKeys.put(2, "isEditState");
      sKeys.put(3, "selectBookListBean");
      sKeys.put(4, "isEmpty");
      sKeys.put(5, "count");
      sKeys.put(6, "layer");
      sKeys.put(7, "addNum");
      sKeys.put(8, "firstTime");
      sKeys.put(9, "countStr");
      sKeys.put(10, "gpIcon");
      sKeys.put(11, "canFastReview");
      sKeys.put(12, "selectWordState");
      sKeys.put(13, "vm");
      sKeys.put(14, "isSelected");
      sKeys.put(15, "isFirstTime");
      sKeys.put(16, "constants");
      sKeys.put(17, "bean");
    }
  }

  /**
   * Also a nested holder, loaded at the first getLayoutId call. Its keys are the same tag strings
   * getDataBinder compares against, so adding a layout means updating LAYOUT_INDEX_BY_ID, the
   * switch cases and this map together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/wordmodule_activity_search_word_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_activity_search_word);
      sKeys.put("layout/wordmodule_activity_select_book_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_activity_select_book);
      sKeys.put("layout/wordmodule_activity_select_word_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_activity_select_word);
      sKeys.put("layout/wordmodule_fragment_base_word_detail_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_base_word_detail);
      sKeys.put("layout/wordmodule_fragment_process30_and_32_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32);
      sKeys.put("layout/wordmodule_fragment_process30_and_32_scroll_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32_scroll);
      sKeys.put("layout/wordmodule_fragment_process40_and_50_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process40_and_50);
      sKeys.put("layout/wordmodule_fragment_user_word_book_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_user_word_book);
      sKeys.put("layout/wordmodule_fragment_word_detail_scroll_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_word_detail_scroll);
      sKeys.put("layout/wordmodule_include_select_word_auto_pattern_layout_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_include_select_word_auto_pattern_layout);
      sKeys.put("layout/wordmodule_view_brush_word_unit_item_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_view_brush_word_unit_item);
      sKeys.put("layout/wordmodule_view_select_book_item_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_view_select_book_item);
      sKeys.put("layout/wordmodule_view_select_book_sub_item_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_view_select_book_sub_item);
      sKeys.put("layout/wordmodule_view_statistics_bar_0", com.zalrotia.grapes.wordmodule.R.layout.wordmodule_view_statistics_bar);
    }
  }
}
