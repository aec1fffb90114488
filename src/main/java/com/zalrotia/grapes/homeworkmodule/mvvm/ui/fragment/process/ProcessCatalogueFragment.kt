/*
 * Shows the catalogue of one question type. The wrappers given to setData go to
 * ProcessCatalogueVM, whose choice and fill lists each fill a title and a flexbox RecyclerView.
 * setData may run before or after the view exists: it always stores the list and callbacks, and
 * pushes the list to the view model only once the view is there. Otherwise onActivityCreated
 * pushes the stored list after the observers are attached.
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
import com.zalrotia.grapes.homeworkmodule.adapter.ProcessCatalogueAdapter
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessCatalogueVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homeworkmodule_fragment_process_catalogue.*

/**
 * The question numbers of the type, choice and fill-in apart (grey = not answered, yellow =
 * answered): a number opens its question, submit opens the result.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ProcessCatalogueVM::class, repository = ViewModelFactory::class)
class ProcessCatalogueFragment : BaseFragment<ProcessCatalogueVM>() {
    // Held here until the view exists.
    private var list: List<HomeworkQuestionWrapper>? = null
    // The callbacks default to no-ops, so taps before setData do nothing.
    private var onSubmit: () -> Unit = {}
    private var onSelect: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.homeworkmodule_fragment_process_catalogue, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle(R.string.homework_catalogue)
        // The flexbox layout wraps the question numbers into rows.
        chooseRecyclerView.layoutManager = FlexboxLayoutManager(context)
        fillRecyclerView.layoutManager = FlexboxLayoutManager(context)
        vm.chooseQuestions.observe(this, Observer { bind(it, chooseTitle, chooseRecyclerView) })
        vm.fillQuestions.observe(this, Observer { bind(it, fillTitle, fillRecyclerView) })
        catalogueSubmit.setOnClickListener { onSubmit() }
        // Runs after both observers are attached, so the first lists the view model publishes are
        // bound.
        vm.setData(list)
    }

    private fun bind(questions: List<HomeworkQuestionWrapper>?, title: View, recyclerView: android.support.v7.widget.RecyclerView) {
        // A null or empty list hides both the section title and its list.
        val visibility = if (questions.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.visibility = visibility
        recyclerView.visibility = visibility
        val adapter = ProcessCatalogueAdapter(questions ?: listOf())
        // Choice and fill sections have separate adapters, so positions restart at 0 in each.
        // Passing the wrapper's index instead picks the right question; for example, the first
        // fill question after three choice questions sends 4.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { onSelect(it.index) } }
        recyclerView.adapter = adapter
    }

    fun setData(list: List<HomeworkQuestionWrapper>?, onSubmit: () -> Unit, onSelect: (Int) -> Unit) {
        this.list = list
        this.onSubmit = onSubmit
        this.onSelect = onSelect
        // Before the view exists, onActivityCreated pushes the stored list instead.
        if (view != null) vm.setData(list)
    }
}
