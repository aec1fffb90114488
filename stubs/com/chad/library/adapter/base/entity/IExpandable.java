// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9 API; not served by any registry).
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that shows its sub-items below it while expanded. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
