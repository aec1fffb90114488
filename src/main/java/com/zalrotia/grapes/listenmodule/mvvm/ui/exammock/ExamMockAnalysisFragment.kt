/*
 * Shows an exam mock result. setData stores the sections, score, total and a click callback. If
 * the view already exists it passes them to the view model; otherwise onActivityCreated passes the
 * stored copy. Each dataLiveData emission fills the score text and builds a new flexbox adapter of
 * questions. Clicking a question entry calls onItem with that question's sort number.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.ExamMockConclusionFragmentAdapter
import com.zalrotia.grapes.listenmodule.adapter.base.BaseExamMockCatalogueAdapter
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockConclusionVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * The result of a paper: the score over the total and every question coloured by its result; a
 * question opens its analysis.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ExamMockConclusionVM::class, repository = ViewModelFactory::class)
class ExamMockAnalysisFragment : BaseFragment<ExamMockConclusionVM>() {
    /**
     * Sections, user score and total score, kept so that data given before the view exists is
     * applied in onActivityCreated.
     */
    private var data: Triple<List<ExamMockSectionBean>?, Float, Float>? = null
    /**
     * No-op until setData supplies a callback.
     */
    private var onItem: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_exam_mock_analysis, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.examMockConclusionRecyclerView)
        recyclerView.layoutManager = FlexboxLayoutManager(context)
        // Each emission replaces the adapter. A null triple is ignored.
        vm.dataLiveData.observe(this, Observer { triple ->
            triple ?: return@Observer
            requireView().findViewById<TextView>(R.id.examMockConclusionScore).text =
                getString(R.string.listenmodule_score, simple(triple.second), simple(triple.third))
            val adapter = ExamMockConclusionFragmentAdapter.getAdapter(triple.first ?: listOf())
            adapter.setOnItemClickListener { _, _, position ->
                (adapter.getItem(position) as? BaseExamMockCatalogueAdapter.IndexEntity)?.let { onItem(it.data.sort) }
            }
            recyclerView.adapter = adapter
        })
        // The observer is registered first, so the data pushed here reaches it.
        data?.let { vm.setData(it.first, it.second, it.third) }
    }

    /**
     * Null or negative shows "-". A fractional score shows as is, so 12.5 shows "12.5". A whole
     * score drops the decimal, so 30.0 shows "30".
     */
    private fun simple(score: Float?): String = when {
        score == null || score < 0 -> "-"
        score % 1f > 0 -> "$score"
        else -> "${score.toInt()}"
    }

    fun setData(sections: List<ExamMockSectionBean>?, score: Float, allScore: Float, onItem: (Int) -> Unit) {
        data = Triple(sections, score, allScore)
        this.onItem = onItem
        // While there is no view, the data waits in data for onActivityCreated.
        if (view != null) vm.setData(sections, score, allScore)
    }

    fun observeViewModel() {
        // Only sets the activity title.
        activity?.setTitle(R.string.listenmodule_result_title)
    }
}
