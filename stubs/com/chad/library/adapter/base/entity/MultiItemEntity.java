// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9 API; not served by any registry).
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type selects the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
