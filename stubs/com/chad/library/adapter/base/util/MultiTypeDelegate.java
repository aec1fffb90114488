// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9 API; not served by any registry).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/** Chooses a row type for each item of a BaseQuickAdapter, and the layout of each type. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
