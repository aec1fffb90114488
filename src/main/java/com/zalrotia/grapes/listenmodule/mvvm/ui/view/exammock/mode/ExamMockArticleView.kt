/*
 * Builds the view for one article of a mock paper, one row per question in sort order, and stores
 * each answer straight into the question bean as the user gives it. bind picks the input by mode:
 * a button that opens the shared mode-30 list, a text field for 40/41 tied to the paper keyboard,
 * or a single-choice list for any other mode. Each row is indexed by sort number so offsetFor can
 * give a scroll offset. The text fields are kept so unfocus can clear them and hide the keyboard.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import aldevik.github.com.library.SimpleKeyboard
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.constants.ExamMockMode
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.ExamMockMode30Dialog
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import com.zalrotia.grapes.widgets.view.SingleChoiceView

/**
 * One article of the paper and its questions, answered in the article's mode: 10/11/20/21 a choice
 * per question, 30 a choice from the shared list (ExamMockMode30Dialog), 40/41 text typed on the
 * paper keyboard. Modes 11 and 21 show no question text, only the numbers and choices. The answer
 * is kept on the question (userAnswer: a choice's letter or the text).
 */
class ExamMockArticleView(
    context: Context,
    override val mode: Int,
    private val mode30Dialog: ExamMockMode30Dialog?,
    private val keyboard: SimpleKeyboard?
) : LinearLayout(context), IExamMockMode {
    /**
     * Row per question sort number. offsetFor reads it, and a repeated sort keeps only its last
     * row here.
     */
    private val rows = mutableMapOf<Int, View>()
    /**
     * The text fields of modes 40/41 only, cleared on each bind.
     */
    private val inputs = mutableListOf<EditText>()

    init {
        orientation = VERTICAL
        // Padding comes from a dimension resource, so it is already in pixels.
        val padding = resources.getDimensionPixelSize(R.dimen.listenmodule_exam_mock_padding)
        setPadding(padding, padding, padding, padding)
    }

    fun bind(article: ExamMockSectionBean.ExamMockArticleBean) {
        // Clearing first lets the same view be bound again without duplicated rows.
        removeAllViews()
        rows.clear()
        inputs.clear()
        // Modes 11 and 21 show only numbers and letters, for both the question and its choices.
        val showText = mode != ExamMockMode.MODE_11 && mode != ExamMockMode.MODE_21
        article.questions.sortedBy { it.sort }.forEach { question ->
            val row = LinearLayout(context).apply { orientation = VERTICAL }
            row.addView(GpTextView(context).apply {
                text = if (showText) "${question.sort}. ${question.questionBody ?: ""}" else "${question.sort}."
            })
            when (mode) {
                ExamMockMode.MODE_30 -> row.addView(GpButton(context).apply {
                    text = question.userAnswer ?: context.getString(R.string.listenmodule_choose_answer)
                    setOnClickListener {
                        // The dialog gets every question's choices merged, with repeated indices
                        // dropped and the first kept. If there is no dialog, the tap does nothing.
                        mode30Dialog?.show(article.questions.flatMap { it.choices }.distinctBy { it.index }) { letter ->
                            question.userAnswer = letter
                            text = letter
                        }
                    }
                })
                // setText runs before the watcher is added, so restoring the saved answer does not
                // fire it.
                ExamMockMode.MODE_40, ExamMockMode.MODE_41 -> row.addView(EditText(context).apply {
                    setText(question.userAnswer ?: "")
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Trimmed text is stored on each change. An emptied field stores an
                            // empty string, not null.
                            question.userAnswer = s?.toString()?.trim()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    keyboard?.attachInput(this)
                    inputs.add(this)
                })
                else -> row.addView(SingleChoiceQuestionView(context).apply {
                    val choices = question.choices.map {
                        val letter = "${'A' + it.index}"
                        SingleChoiceQuestionView.Choice(it.index, if (showText) "$letter. ${it.text}" else letter,
                            if (question.userAnswer == letter) SingleChoiceView.CHOICE_STATE_SELECT else SingleChoiceView.CHOICE_STATE_NORMAL)
                    }
                    setQuestion(question.sort.toLong(), choices)
                    // Each child i is taken as choice i, so the view must not have more children
                    // than choices. setOnClickListener replaces any earlier listener, so the
                    // selection is applied here by selectChoice.
                    for (i in 0 until childCount) {
                        val choice = choices[i]
                        getChildAt(i).setOnClickListener {
                            selectChoice(choice.index)
                            // Stores the letter, not the index, matching what the preselection and
                            // the other modes compare against.
                            question.userAnswer = "${'A' + choice.index}"
                        }
                    }
                })
            }
            rows[question.sort] = row
            addView(row)
        }
    }

    override fun unfocus() {
        // Only text fields exist to lose focus. The choice and mode-30 rows hold none.
        inputs.forEach { it.clearFocus() }
        keyboard?.visibility = View.GONE
    }

    /**
     * Top of the row within this view, or 0 for an unknown sort. Before layout, tops are also 0.
     */
    override fun offsetFor(sort: Int): Number = rows[sort]?.top ?: 0
}
