/*
 * Lists the paper's question numbers in a flex layout and lets the user jump to a question or hand
 * the paper in. The caller supplies the sections and two callbacks through setData. The sections
 * are pushed to the view model at once if the view exists, and again in every onActivityCreated.
 * The view model turns them into adapter items; item taps call onJump with the question's sort
 * number. Submit calls onSubmit directly when the view model reports every question done, and
 * otherwise only through a confirm dialog.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.exammock

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.ExamMockCatalogueFragmentAdapter
import com.zalrotia.grapes.listenmodule.adapter.base.BaseExamMockCatalogueAdapter
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockCatalogueVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * The question numbers of the paper by section (yellow answered, grey not): a number jumps to its
 * question, submit hands the paper in (asking first while questions are unanswered).
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ExamMockCatalogueVM::class, repository = ViewModelFactory::class)
class ExamMockCatalogueFragment : BaseFragment<ExamMockCatalogueVM>() {
    /**
     * Kept so onActivityCreated can feed the view model even when setData came first or the view
     * was recreated.
     */
    private var sections: List<ExamMockSectionBean>? = null
    /**
     * Defaults are no-ops, so taps before setData do nothing.
     */
    private var onSubmit: () -> Unit = {}
    private var onJump: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_exam_mock_catalogue, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.examMockCatalogueRecyclerView)
        recyclerView.layoutManager = FlexboxLayoutManager(context)
        // A new adapter is built for each emission, and a null list gives an empty one.
        vm.dataLiveData.observe(this, Observer { list ->
            val adapter = ExamMockCatalogueFragmentAdapter.getAdapter(list ?: listOf())
            // Only IndexEntity items jump. Any other item type at the tapped position is ignored.
            adapter.setOnItemClickListener { _, _, position ->
                (adapter.getItem(position) as? BaseExamMockCatalogueAdapter.IndexEntity)?.let { onJump(it.data.sort) }
            }
            recyclerView.adapter = adapter
        })
        requireView().findViewById<View>(R.id.examMockCatalogueSubmit).setOnClickListener { submit() }
        // Always called, even with null sections, so a recreated view shows the sections last
        // given to setData.
        vm.setData(sections)
    }

    private fun submit() {
        // Every question answered: no confirmation is needed.
        if (vm.userAllDone) {
            onSubmit()
            return
        }
        // Otherwise the user is warned first. The callback wrapped in DialogActionWrapper is the
        // only route to onSubmit from here.
        ConfirmDialog.Builder()
            .withImageRes(R.mipmap.girl_areyousure)
            .withDesc(getString(R.string.listenmodule_submit_unfinished))
            .withConfirmTxt(getString(R.string.listenmodule_submit_paper))
            .withCancelTxt(getString(R.string.listenmodule_conversation_continue))
            .withCallback(DialogActionWrapper({ onSubmit() }))
            .build(requireContext())
            .show()
    }

    /**
     * Replaces both callbacks each time. Only sections are forwarded to the view model, and only
     * when a view exists; otherwise onActivityCreated forwards them.
     */
    fun setData(sections: List<ExamMockSectionBean>?, onSubmit: () -> Unit, onJump: (Int) -> Unit) {
        this.sections = sections
        this.onSubmit = onSubmit
        this.onJump = onJump
        if (view != null) vm.setData(sections)
    }
}
