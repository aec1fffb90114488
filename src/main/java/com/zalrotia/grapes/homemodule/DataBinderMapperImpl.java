/*
 * Maps this module's two data-binding layouts to their generated binding classes. A layout
 * resource ID is first turned into a local constant through a static lookup, and the root view's
 * tag is then checked against the expected layout tag before the binding is built. Two more
 * lookups convert a tag back to a layout ID and a binding ID to its name. collectDependencies
 * returns the mappers of the other modules, so layouts not found here can be resolved through
 * them.
 */
package com.zalrotia.grapes.homemodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.homemodule.databinding.ActivityAboutBindingImpl;
import com.zalrotia.grapes.homemodule.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITY_ABOUT = 1;

    private static final int LAYOUT_FRAGMENT_MINE = 2;

    /**
     * Keys are layout resource IDs and values are the local constants above; every key absent from
     * it reads as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homemodule_activity_about, LAYOUT_ACTIVITY_ABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homemodule_fragment_mine, LAYOUT_FRAGMENT_MINE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a missing key, so the check separates layouts of this
        // module from all other layouts.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITY_ABOUT: {
                    // The tag must name the exact layout variant; a tag from another layout raises
                    // an error instead of producing a binding of the wrong type.
                    if("layout/homemodule_activity_about_0".equals(tag)) {
                        // ActivityAboutBindingImpl takes an array of root views, so the single
                        // view is wrapped in a one-element array.
                        return new ActivityAboutBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for homemodule_activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENT_MINE: {
                    if("layout/homemodule_fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for homemodule_fragment_mine is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this layout belongs to no binding here, so the search can continue
        // through the dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty or null array has no root whose tag could be checked, so the call returns null
        // at once.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag identifies the layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the about layout is handled for multiple roots; the fragment layout falls
            // through to the null result.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITY_ABOUT: {
                    if("layout/homemodule_activity_about_0".equals(tag)) {
                        return new ActivityAboutBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for homemodule_activity_about is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This lookup is the reverse of the tag checks above: a tag such as the about layout's tag
        // yields its layout resource ID, and an unknown tag yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID that was never stored, so only 0 resolves, to
        // "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 7 matches the seven mappers added below.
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

    private static class InnerBrLookup {
        /**
         * Holds binding-ID names; the only entry is ID 0.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Loaded lazily in its own holder class, so the map is filled only on the first
         * getLayoutId call.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/homemodule_activity_about_0", R.layout.homemodule_activity_about);
            sKeys.put("layout/homemodule_fragment_mine_0", R.layout.homemodule_fragment_mine);
        }
    }
}
