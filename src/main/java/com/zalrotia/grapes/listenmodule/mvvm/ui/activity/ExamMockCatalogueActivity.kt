/*
 * Shows a paged list of exam mock papers and opens the clicked paper in ExamMockActivity. Paging
 * runs through the view model: each load-more request calls vm.loadCatalogue, and
 * catalogueLiveData answers with a page that the adapter appends, an empty page that ends paging,
 * or null for a failure. The adapter sends download completions back to vm.onDownloadEnd, and
 * itemChangeLiveData delivers single-item replacements by position. lastSelectedIndex links clicks
 * to onResume, where the clicked item is handed back to the view model.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.ExamMockCatalogueActivityAdapter
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ExamMockCatalogueActivityVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.widgets.view.Word
import com.liulishuo.okdownload.core.cause.EndCause
import kotlinx.android.synthetic.main.listenmodule_activity_exam_mock_catalogue.*
import javax.inject.Inject

@io.github.aldevik.annotations.ModuleSpec(target = AppScope::class)
@io.github.aldevik.annotations.ViewModelSpec(viewModel = ExamMockCatalogueActivityVM::class, repository = ViewModelFactory::class)
class ExamMockCatalogueActivity : BaseActivity<ExamMockCatalogueActivityVM>() {
    @Inject
    lateinit var fileManager: ListenFileManager
    @Inject
    lateinit var gradeApi: GradeApi
    @Inject
    lateinit var netStatusHelper: NetStatusHelper

    /**
     * Hands each finished download's id and end cause from the adapter to the view model.
     */
    private val downloadCallback: (id: Long, e: EndCause) -> Unit by lazy { { id, e -> vm.onDownloadEnd(id, e) } }
    /**
     * Reaching the list end calls vm.loadCatalogue; the answer arrives through observeViewModel,
     * which ends, completes or fails the load-more state.
     */
    private val adapter by lazy { ExamMockCatalogueActivityAdapter(fileManager, gradeApi, downloadCallback, netStatusHelper).apply {
        setEnableLoadMore(true)
        setOnLoadMoreListener { vm.loadCatalogue() }
        setLoadMoreView(Word())
    } }
    /**
     * Stays -1 until the first click, which then looks up the flagged item in the data.
     */
    private var lastSelectedIndex: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listenmodule_activity_exam_mock_catalogue)
        initViews()
        observeViewModel()
        loadFirstPage()
    }

    override fun initBars() {
        super.initBars()
        // The title depends on gradeApi.isZhongKao().
        setCenterTitle(if (gradeApi.isZhongKao()) "中考真题" else "高考真题")
    }

    private fun initViews() {
        adapter.bindToRecyclerView(examMockCatalogueRecycleView)
        examMockCatalogueRecycleView.layoutManager = LinearLayoutManager(this@ExamMockCatalogueActivity)
        adapter.setOnItemClickListener { _, _, position ->
            toExamMockActivity(adapter.getItem(position) as? ExamMockCatalogueBean)
            // Move the "last selected" mark from the previously selected item to the clicked one
            if (this.lastSelectedIndex < 0) {
                // Only the first click scans the data for the flagged item; after that the stored
                // index is used, so clicking 3 after 1 clears 1 and flags 3.
                this.lastSelectedIndex = adapter.data.indexOfFirst { it.lastSelected }
            }
            (adapter.getItem(this.lastSelectedIndex) as? ExamMockCatalogueBean)?.let { item ->
                item.lastSelected = false
            }
            adapter.notifyItemChanged(this.lastSelectedIndex)
            // Stores the clicked position for the next click and for onResume.
            this@ExamMockCatalogueActivity.lastSelectedIndex = position
            (adapter.getItem(this.lastSelectedIndex) as? ExamMockCatalogueBean)?.let { item ->
                item.lastSelected = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until an item has been clicked; on returning to this screen, the view model
        // gets that item and its position.
        if (this.lastSelectedIndex >= 0) {
            vm.selectItem(adapter.getItem(this.lastSelectedIndex) as? ExamMockCatalogueBean, this.lastSelectedIndex)
        }
    }

    private fun loadFirstPage() {
        vm.loadCatalogue()
    }

    private fun observeViewModel() {
        // A null list means the load failed, an empty list means no more pages, and any other list
        // is appended as the next page.
        vm.catalogueLiveData().observe(this, Observer { items -> items?.let { newItems ->
            if (newItems.isEmpty()) {
                toast(getString(R.string.list_load_no_more_data))
                adapter.loadMoreEnd()
            } else {
                adapter.addData(newItems)
                adapter.loadMoreComplete()
            }
        } ?: run {
            adapter.loadMoreFail()
            toast(getString(R.string.list_load_error))
        }
        })

        vm.itemChangeLiveData().observe(this, Observer {
            // The pair holds the replacement item first and its position second; that row is
            // replaced in place and redrawn.
            it?.let { t ->
                adapter.data[t.second] = t.first
                adapter.notifyItemChanged(t.second)
            }
        })
    }

    private fun toExamMockActivity(bean: ExamMockCatalogueBean?) {
        // The id is null if the item is not an ExamMockCatalogueBean, and the extras then carry
        // null too.
        vm.selectExamMock(bean?.id)
        startActivity(Intent(this, ExamMockActivity::class.java).apply {
            putExtra("EXAM_MOCK_ID", bean?.id)
            putExtra("EXAM_MOCK_NAME", bean?.name)
            putExtra("EXAM_MOCK_ALL_SCORE", bean?.score)
        })
    }
}
