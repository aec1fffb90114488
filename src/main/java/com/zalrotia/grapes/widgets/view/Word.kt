package com.zalrotia.grapes.widgets.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zalrotia.grapes.widgets.R

/** The row at the end of a paged list: loading, failed (tap to retry) or no more. */
class Word : LoadMoreView() {
    override fun getLayoutId() = R.layout.view_load_more

    override fun getLoadingViewId() = R.id.loadMoreLoading

    override fun getLoadFailViewId() = R.id.loadMoreFail

    override fun getLoadEndViewId() = R.id.loadMoreEnd
}
