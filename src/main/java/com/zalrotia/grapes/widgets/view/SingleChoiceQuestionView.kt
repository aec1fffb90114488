package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.widgets.layout.GpLinearLayout

/**
 * A single-choice question: one SingleChoiceView row per choice. A tap selects that row and clears
 * the others; rows marked right or wrong no longer change.
 */
class SingleChoiceQuestionView : GpLinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
    }

    var questionId: Long? = null
        private set
    private var choices: List<Choice> = emptyList()

    /** The index of the selected choice, or -1 when none is. */
    val choiceResult: Int
        get() = choices.firstOrNull { it.status == SingleChoiceView.CHOICE_STATE_SELECT }?.index ?: -1

    fun setQuestion(id: Long?, choices: List<Choice>) {
        questionId = id
        this.choices = choices
        removeAllViews()
        choices.forEach { choice ->
            val row = SingleChoiceView(context)
            row.setText(choice.text)
            row.setState(choice.status, true)
            row.setOnClickListener { selectChoice(choice.index) }
            addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { topMargin = UiUtil.dip2px(8f) })
        }
    }

    /** Selects the choice with [index] and clears the other selectable ones; a marked choice stays. */
    fun selectChoice(index: Int) {
        val target = choices.indexOfFirst { it.index == index }
        if (target < 0 || !(getChildAt(target) as SingleChoiceView).checkCurStateCanChange()) return
        choices.forEachIndexed { i, choice ->
            val row = getChildAt(i) as SingleChoiceView
            if (!row.checkCurStateCanChange()) return@forEachIndexed
            choice.status = if (choice.index == index) SingleChoiceView.CHOICE_STATE_SELECT else SingleChoiceView.CHOICE_STATE_NORMAL
            row.setState(choice.status)
        }
    }

    /** One choice: its index, text and SingleChoiceView state (0 normal, 1 selected, 2 right, 3 wrong). */
    class Choice(val index: Int, val text: String, status: Int) {
        var status: Int = status
            @JvmName("changeStatus") set

        fun setStatus(status: Int) {
            this.status = status
        }
    }
}
