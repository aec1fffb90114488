/*
 * Acts as this module's data-binding mapper. It has no layouts of its own, so every binder lookup
 * returns null. It can still turn binding-variable ids into names. collectDependencies lists the
 * mappers of the other modules, so lookups that this mapper cannot serve can be served by those.
 */
package com.zalrotia.grapes.dagger;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

    /**
     * The array is empty and never filled, so get returns the default 0 for every layout id and
     * the tag check is never reached.
     */
    private static final android.util.SparseIntArray tagRequiredIds = new android.util.SparseIntArray(0);

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent mBindingComponent, android.view.View view, int layoutId) {
        // Because the lookup gives 0, this method returns null for every layout id.
        if(tagRequiredIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent mBindingComponent, android.view.View[] views, int layoutId) {
        // A null or empty array returns null before the lookup; otherwise only the first view's
        // tag would be checked.
        if(views == null || views.length == 0) {
            return null;
        } else if(tagRequiredIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null tag returns 0 straight away; because layoutIds is empty, every other tag also returns
     * 0.
     */
    public int getLayoutId(java.lang.String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * This returns the name for a binding id, for example 13 gives "vm" and 0 gives "_all";
     * SparseArray returns null for ids outside 0 to 17.
     */
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdMap.brIds.get(localId);
        return tmpVal;
    }

    private static class BrIdMap {
        /**
         * The initial capacity of 19 is only a size hint; the block below puts 18 entries, ids 0
         * to 17.
         */
        static final SparseArray<String> brIds = new android.util.SparseArray<String>(19);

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

    private static class LayoutIdMap {
        /**
         * The map is created empty and nothing is added here, which is why getLayoutId has nothing
         * to find.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    }

    /**
     * This adds 15 mappers, which matches the initial capacity: the base adapters mapper plus one
     * for each module.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.common.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.dbcp.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.filecp.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.homemodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.homeworkmodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.listenmodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.mvvmmodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.netcp.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.router.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.thirdpartys.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.usermodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.webmodule.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.widgets.DataBinderMapperImpl());
        result.add(new com.zalrotia.grapes.wordmodule.DataBinderMapperImpl());
        return result;
    }
}
