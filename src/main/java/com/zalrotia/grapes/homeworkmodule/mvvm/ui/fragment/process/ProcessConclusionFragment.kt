/*
 * Shows the result of one question type: the score and a coloured list of questions from
 * ProcessConclusionVM. setData stores the view model call as a pending lambda. The lambda runs at
 * once if the view exists; otherwise onActivityCreated runs it after the observers are attached.
 * In both cases it is cleared after one run.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.adapter.ProcessConclusionAdapter
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessConclusionVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homeworkmodule_fragment_process_conclusion.*

/**
 * The score of the type and each question coloured by its result (red wrong, yellow partly
 * right, green right); a question opens its analysis.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ProcessConclusionVM::class, repository = ViewModelFactory::class)
class ProcessConclusionFragment : BaseFragment<ProcessConclusionVM>() {
    // The pending view model load; null when nothing is waiting.
    private var data: (() -> Unit)? = null
    private var onItem: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.homeworkmodule_fragment_process_conclusion, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        conclusionRecyclerView.layoutManager = FlexboxLayoutManager(context)
        // A null score is shown as 0.
        vm.score.observe(this, Observer { conclusionScore.text = getString(R.string.homework_score, it ?: 0) })
        vm.questions.observe(this, Observer { pair ->
            pair ?: return@Observer
            // pair.first is the list shown; pair.second is the position to scroll to.
            val adapter = ProcessConclusionAdapter(pair.first)
            // Passes the adapter position, whereas the catalogue passes the question index.
            adapter.setOnItemClickListener { _, _, position -> onItem(position) }
            conclusionRecyclerView.adapter = adapter
            // Brings the question requested by initIndex into view.
            conclusionRecyclerView.scrollToPosition(pair.second)
        })
        observeViewModel()
        data?.invoke()
        // Cleared so a later onActivityCreated does not load the same data again.
        data = null
    }

    fun setData(list: List<HomeworkQuestionWrapper>?, homeworkId: Long, type: String, initIndex: Int, onItem: (Int) -> Unit) {
        this.onItem = onItem
        // With a null list only onItem changes; any load already pending stays queued.
        list ?: return
        data = { vm.setData(list, homeworkId, type, initIndex) }
        if (view != null) {
            data?.invoke()
            data = null
        }
    }

    fun observeViewModel() {
        activity?.setTitle(R.string.homework_conclusion)
    }
}
