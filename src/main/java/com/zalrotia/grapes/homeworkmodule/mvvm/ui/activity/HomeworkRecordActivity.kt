/*
 * Shows a paged list of homework records and switches to a placeholder when there is nothing to
 * show. onCreate inflates the layout, builds the adapter and binds it to the recycler view,
 * subscribes to the view model's data and error streams, and then asks for the first page. Each
 * non-empty page is appended to the adapter. An empty or null page shows the empty placeholder
 * only when no rows are listed yet, and an error shows the network placeholder under the same
 * condition. Scrolling near the end calls back into the view model through the load-more listener,
 * which feeds the same data stream.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.adapter.HomeworkRecordAdapter
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.view.HomeworkItemDecoration
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity.HomeworkRecordVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homeworkmodule_activity_homeworkrecord.*

@ViewModelSpec(
    viewModel = HomeworkRecordVM::class,
    repository = ViewModelFactory::class
)
@Route(path = "/homeworkmodule_arouter/HomeworkRecordActivity")
@ModuleSpec(target = AppScope::class)
class HomeworkRecordActivity : BaseActivity<HomeworkRecordVM>() {

    // Created in initAdapter, which onCreate runs before registering observers, so the observers
    // never touch it uninitialized.
    private lateinit var adapter: HomeworkRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homeworkmodule_activity_homeworkrecord)
        initAdapter()
        vm.dataLiveData.observe(this, Observer {
            if (it != null) {
                // An empty page means paging is over: the footer is ended, and the placeholder
                // appears only if no earlier page added rows.
                if (it.isEmpty()) {
                    if (adapter.data.isEmpty()) {
                        showEmptyView()
                    }
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.addData(it)
                    adapter.loadMoreComplete()
                }
            } else {
                // A null result shows the placeholder when the list is empty but, unlike an empty
                // page, leaves the load-more state untouched.
                if (adapter.data.isEmpty()) {
                    showEmptyView()
                }
            }
        })
        vm.loadErrorLiveData.observe(this, Observer {
            adapter.loadMoreFail()
            // With rows already listed, a failed later page leaves them visible and only the
            // footer reports the failure.
            if (adapter.data.isEmpty()) {
                showErrorView()
            }
        })
        // Called after both observers are attached, so the first result or error is handled.
        vm.loadData()
    }

    private fun showEmptyView() {
        recordEmptyView.visibility = View.VISIBLE
        recordEmptyView.setImg(R.drawable.empty_word_book)
        recordEmptyView.setTv1("没有作业记录哦~")
        // Clears the second line, because the error view is the only one of the two views that
        // sets it.
        recordEmptyView.setTv2("")
    }

    private fun showErrorView() {
        recordEmptyView.visibility = View.VISIBLE
        recordEmptyView.setImg(R.drawable.empty_bad_net)
        recordEmptyView.setTv1(getString(R.string.empty_bad_net1))
        recordEmptyView.setTv2(getString(R.string.empty_bad_net2))
    }

    override fun initBars() {
        super.initBars()
        setDefaultStatusBar()
    }

    private fun initAdapter() {
        adapter = HomeworkRecordAdapter(
            mutableListOf(),
            vm.gson,
            vm.homeworkFactory,
            disposables
        )
        adapter.bindToRecyclerView(recordRecyclerView)
        recordRecyclerView.layoutManager = LinearLayoutManager(this)
        recordRecyclerView.addItemDecoration(HomeworkItemDecoration())
        adapter.setOnLoadMoreListener(
            {
                // When the view model reports no further pages, the footer is ended instead of
                // issuing another request.
                if (vm.canLoadMore()) {
                    vm.loadMoreData()
                } else {
                    adapter.loadMoreEnd(true)
                }
            },
            recordRecyclerView
        )
        adapter.setEnableLoadMore(true)
        adapter.disableLoadMoreIfNotFullPage()
        // A preload number of 1 requests the next page when one row remains before the end of the
        // list.
        adapter.setPreLoadNumber(1)
    }
}
