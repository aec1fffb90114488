/*
 * Shows one fill-in question from ProcessFillVM and collects its blanks. Each "#$#$" marker in the
 * question body gets its own EditText, prefilled from the saved comma-separated answer. The answer
 * read back is the trimmed blanks joined by commas. The buttons save and move through
 * BaseProcessFragment, and onPause saves without moving.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.BaseProcessFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessFillVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homeworkmodule_fragment_process_fill.*

/**
 * A fill-in question: the text with its blanks, and one input per blank; the answer is the
 * blanks in order, comma separated.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ProcessFillVM::class, repository = ViewModelFactory::class)
class ProcessFillFragment : BaseProcessFragment<ProcessFillVM>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.homeworkmodule_fragment_process_fill, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        submitAndBackward.setOnClickListener { setResultAndBackward(getUserAnswer()) }
        submitAndForward.setOnClickListener { setResultAndForward(getUserAnswer()) }
        vm.question.observe(this, Observer {
            it ?: return@Observer
            qTitle.text = "${it.index} ${getString(R.string.homework_fill)}"
            // The first question has no backward button. INVISIBLE keeps its space, so the layout
            // does not shift.
            submitAndBackward.visibility = if (it.index == 1) View.INVISIBLE else View.VISIBLE
            qSource.text = it.question.source ?: ""
            // For example, a saved "cat,,dog" prefills blanks one and three. getOrNull leaves
            // extra blanks empty when fewer answers were saved.
            val answers = it.userAnswer?.split(",") ?: listOf()
            // Cleared first, so a new emission does not add inputs on top of the old ones.
            blankContainer.removeAllViews()
            repeat(Regex("#\\$#\\$").findAll(it.question.questionBody).count()) { i ->
                blankContainer.addView(EditText(context).apply {
                    hint = "${i + 1}"
                    setText(answers.getOrNull(i) ?: "")
                })
            }
        })
        // A null HTML value renders as empty text.
        vm.questionHtmlLiveData.observe(this, Observer { qBody.text = Html.fromHtml(it ?: "") })
    }

    override fun onPause() {
        super.onPause()
        // After a button has already posted a move, this save does nothing until the next setData.
        setResultOnly(getUserAnswer())
    }

    private fun getUserAnswer(): String? {
        val blanks = (0 until blankContainer.childCount).map { (blankContainer.getChildAt(it) as EditText).text.toString().trim() }
        // For example, blanks " a " and "" give "a,". If every blank is empty, the result is null,
        // meaning unanswered.
        return if (blanks.all { it.isEmpty() }) null else blanks.joinToString(",")
    }
}
