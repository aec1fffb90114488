/*
 * Shows every question of a mock paper with its choices, the user's answer and, when allowed, the
 * right answer, and hooks the paper audio to the player controls. The caller hands the data in
 * through setData, which may come before the view exists. The call is then wrapped in a lambda and
 * run once in onActivityCreated, after both observers are registered. The view model answers with
 * a pair of the question list and the index to scroll to, plus the player. Each new pair replaces
 * the whole adapter.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockAnalysisVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * The analysis of every question of a paper, with the paper audio to listen again.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ExamMockAnalysisVM::class, repository = ViewModelFactory::class)
class ExamMockFragment : BaseFragment<ExamMockAnalysisVM>() {
    /**
     * Deferred vm.setData call. It is set by setData, run and cleared in onActivityCreated or
     * right away once the view exists, so it runs at most once per setData.
     */
    private var data: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_exam_mock, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.examMockAnalysisRecyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // pair.first holds the questions and pair.second the position to open at. A null emission
        // is ignored and leaves the current list in place.
        vm.questionsLiveData.observe(this, Observer { pair ->
            pair ?: return@Observer
            recyclerView.adapter = QuestionAdapter(pair.first, vm.showAnswer)
            // Offset 0 puts the focused question at the top of the list. For example, focus 4
            // opens with the fifth question first.
            layoutManager.scrollToPositionWithOffset(pair.second, 0)
        })
        vm.exoPlayerLiveData.observe(this, Observer {
            // Rebinding on each emission keeps the control view on whatever player the view model
            // currently holds. It is null when the view model posts null.
            requireView().findViewById<PlayerControlView>(R.id.examMockAnalysisPlayView).player = it
        })
        // Runs a setData that arrived before the view existed, now that the observers can catch
        // its results. Clearing it stops a later recreation from replaying it.
        data?.invoke()
        data = null
    }

    fun setData(sections: List<ExamMockSectionBean>?, examMockId: Long, focusIndex: Int, showAnswer: Boolean,
                exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory) {
        // The latest call always wins: a second setData before the view exists replaces the first.
        data = { vm.setData(sections, examMockId, focusIndex, showAnswer, exoPlayer, dataSource) }
        // With a view present, the observers from onActivityCreated are usually in place, so the
        // data is pushed at once.
        if (view != null) {
            data?.invoke()
            data = null
        }
    }

    /**
     * Plain text list. Each row is one GpTextView built in code, and showAnswer is fixed for the
     * life of the adapter.
     */
    private class QuestionAdapter(
        private val questions: List<ExamMockSectionBean.ExamMockArticleBean.QuestionBean>,
        private val showAnswer: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = questions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = GpTextView(parent.context).apply {
                val padding = UiUtil.dip2px(16f)
                // Bottom padding is 0, so only the 16dp top padding separates consecutive
                // questions.
                setPadding(padding, padding, padding, 0)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Anonymous subclass because the support library's ViewHolder is abstract and the row
            // needs no extra fields.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = questions[position]
            val context = holder.itemView.context
            // A null question body becomes empty, so the first line is at least "sort. ".
            val lines = mutableListOf("${question.sort}. ${question.questionBody ?: ""}")
            // Choice letters come from the index: 0 gives A and 2 gives C.
            question.choices.forEach { lines.add("${'A' + it.index}. ${it.text}") }
            // An unanswered question shows the label with an empty answer rather than being
            // skipped.
            lines.add(context.getString(R.string.listenmodule_user_answer, question.userAnswer ?: ""))
            if (showAnswer) lines.add(context.getString(R.string.listenmodule_right_answer, question.answer))
            (holder.itemView as GpTextView).apply {
                text = lines.joinToString("\n")
                // Colour: normal while answers are hidden. Otherwise a result status of 3 gets the
                // main colour, and any other status or a missing result gets the wrong-answer
                // colour.
                setTextColor(ColorResolver.getColor(context, when {
                    !showAnswer -> R.color.normal_text_color
                    question.resultBean?.status == 3 -> R.color.app_main_color
                    else -> R.color.single_choice_wrong_tv
                }))
            }
        }
    }
}
