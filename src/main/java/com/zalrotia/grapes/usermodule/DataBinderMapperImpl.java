/*
 * Maps this module's data-binding layouts to their generated binding classes. getDataBinder
 * converts an R.layout id into a small local code through layoutCodes, checks the root view's tag
 * against the expected layout tag, and constructs the matching binding. getLayoutId goes the other
 * way, from tag to layout id. convertBrIdToString turns binding-variable ids into names, and
 * collectDependencies returns one mapper per module this one builds on.
 */
package com.zalrotia.grapes.usermodule;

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
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYLOGINWITHACCOUNT = 2;

  private static final int LAYOUT_USERMODULEACTIVITYMOBILE = 3;

  private static final int LAYOUT_USERMODULEACTIVITYMODIFYNICKNAME = 4;

  private static final int LAYOUT_USERMODULEVIEWCHOOSEBOOKITEM = 5;

  /**
   * Holds one entry per layout of this module, keyed by R.layout id, with the local code as the
   * value.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(5);

  static {
    layoutCodes.put(R.layout.usermodule_activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutCodes.put(R.layout.usermodule_activity_login_with_account, LAYOUT_ACTIVITYLOGINWITHACCOUNT);
    layoutCodes.put(R.layout.usermodule_activity_mobile, LAYOUT_USERMODULEACTIVITYMOBILE);
    layoutCodes.put(R.layout.usermodule_activity_modify_nickname, LAYOUT_USERMODULEACTIVITYMODIFYNICKNAME);
    layoutCodes.put(R.layout.usermodule_view_choose_book_item, LAYOUT_USERMODULEVIEWCHOOSEBOOKITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not a key here, so the lookup gives 0, the
    // switch is skipped, and null is returned.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A bound layout root carries a tag, so a missing tag is treated as an error rather than a
        // mismatch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is the receiver of equals, so a tag that is not an equal String fails the
          // check and reaches the throw below.
          if("layout/usermodule_activity_login_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.ActivityLoginBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHACCOUNT: {
          if("layout/usermodule_activity_login_with_account_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.ActivityLoginWithAccountBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_login_with_account is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEACTIVITYMOBILE: {
          if("layout/usermodule_activity_mobile_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.UsermoduleActivityMobileBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEACTIVITYMODIFYNICKNAME: {
          if("layout/usermodule_activity_modify_nickname_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.UsermoduleActivityModifyNicknameBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_modify_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEVIEWCHOOSEBOOKITEM: {
          if("layout/usermodule_view_choose_book_item_0".equals(tag)) {
            // This layout's binding is built from the single view, while the other bindings
            // receive a one-element array.
            return new com.zalrotia.grapes.usermodule.databinding.UsermoduleViewChooseBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usermodule_view_choose_book_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the whole array is then passed to the binding
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case for LAYOUT_USERMODULEVIEWCHOOSEBOOKITEM, so for that code this
      // overload falls through and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/usermodule_activity_login_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.ActivityLoginBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWITHACCOUNT: {
          if("layout/usermodule_activity_login_with_account_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.ActivityLoginWithAccountBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_login_with_account is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEACTIVITYMOBILE: {
          if("layout/usermodule_activity_mobile_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.UsermoduleActivityMobileBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEACTIVITYMODIFYNICKNAME: {
          if("layout/usermodule_activity_modify_nickname_0".equals(tag)) {
            return new com.zalrotia.grapes.usermodule.databinding.UsermoduleActivityModifyNicknameBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for usermodule_activity_modify_nickname is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0, the same value an unknown tag produces.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that was never put, so any id other than 0, 1 or 2
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the seven mappers added below.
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
   * Kept in a nested class so the table is built only on first access to sKeys, when the JVM
   * initializes this class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isSelected");
      sKeys.put(2, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // The keys are exactly the tag strings that getDataBinder checks, so a tag accepted there
      // maps back to the same layout id here.
      sKeys.put("layout/usermodule_activity_login_0", R.layout.usermodule_activity_login);
      sKeys.put("layout/usermodule_activity_login_with_account_0", R.layout.usermodule_activity_login_with_account);
      sKeys.put("layout/usermodule_activity_mobile_0", R.layout.usermodule_activity_mobile);
      sKeys.put("layout/usermodule_activity_modify_nickname_0", R.layout.usermodule_activity_modify_nickname);
      sKeys.put("layout/usermodule_view_choose_book_item_0", R.layout.usermodule_view_choose_book_item);
    }
  }
}
