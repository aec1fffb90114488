/*
 * Shows one single-choice question of a homework sequence and hands the user's answer to
 * BaseProcessFragment. Once the activity exists, it wires the back and forward buttons and
 * observes the view model's question to fill in the title, body, source and options, then restores
 * any earlier answer. The answer is the chosen option's index as a string, or null if none is
 * chosen. It is passed on with a button click and also on pause, so leaving the page keeps the
 * selection.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessChooseVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homeworkmodule_fragment_process_choose.*

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = ProcessChooseVM::class,
    repository = ViewModelFactory::class
)
class ProcessChooseFragment : BaseProcessFragment<ProcessChooseVM>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.homeworkmodule_fragment_process_choose, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClick()
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        // Saves the answer without navigating, so the selection survives when the page is left
        // without pressing a button.
        setResultOnly(getUserAnswer())
    }

    private fun initClick() {
        RxView.clicks(submitAndBackward).compose(RxUtils.clickTransformer()).subscribe {
            setResultAndBackward(getUserAnswer())
        }

        RxView.clicks(submitAndForward).compose(RxUtils.clickTransformer()).subscribe {
            setResultAndForward(getUserAnswer())
        }
    }

    private fun getUserAnswer(): String? {
        val choiceResult = choiceView.choiceResult
        // The view reports -1 when nothing is selected; for example, picking the third option
        // gives index 2 and the answer "2".
        return if (choiceResult == -1) null else choiceResult.toString()
    }

    private fun fetchData() {
        vm.question.observe(this, Observer {
            it?.apply {
                qTitle.text = "${it.index} ${getString(R.string.homework_choose)}"
                // The back button is hidden on question 1; INVISIBLE keeps its layout space, so
                // the forward button does not shift.
                submitAndBackward.visibility = if (it.index == 1) View.INVISIBLE else View.VISIBLE
                qBody.text = it.question.questionBody
                qSource.text = it.question.source ?: ""
                choiceView.setQuestion(it.question.id, getChoiceList(it.question))
                // A saved answer that is not a number is only logged, so no option is preselected.
                if (!it.userAnswer.isNullOrBlank()) {
                    try {
                        choiceView.selectChoice(it.userAnswer!!.toInt())
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    // Splits options on "||" and trims each part, so "A || B" becomes choices 0 "A" and 1 "B"; any
    // other question type yields an empty list.
    private fun getChoiceList(question: HomeworkDetailsBean.Question): List<SingleChoiceQuestionView.Choice> {
        val mutableList = mutableListOf<SingleChoiceQuestionView.Choice>()
        if (question is HomeworkDetailsBean.ChooseQuestion) {
            question.options.split("||").forEachIndexed { index, s ->
                mutableList.add(
                    SingleChoiceQuestionView.Choice(
                        index,
                        s.trim(),
                        0
                    )
                )
            }
        }
        return mutableList
    }
}
