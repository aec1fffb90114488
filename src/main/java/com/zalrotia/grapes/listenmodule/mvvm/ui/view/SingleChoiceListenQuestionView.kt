/*
 * Shows one listening question as a title above a SingleChoiceQuestionView, both added in code.
 * setQuestion only stores the question, and render draws it. With the eye open the choices are
 * drawn with their stored statuses. With it closed, each status is reduced to "selected" for the
 * user's choice or "normal". updateEyeState and setNormalState change state and re-render. The
 * setEnabled override passes the enabled flag down to the choice view and its children.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import com.zalrotia.grapes.widgets.view.SingleChoiceView

/**
 * One listening question: its text and its choices. With the eye closed the judged choices show
 * only the user's choice; with the eye open they show right and wrong.
 */
class SingleChoiceListenQuestionView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Both children are created here and added in init, title first.
     */
    private val titleView = GpTextView(context)
    private val choiceView = SingleChoiceQuestionView(context)
    /**
     * Null until setQuestion, so render does nothing before then.
     */
    private var question: ConversationBean.Question? = null
    /**
     * Open by default, so a first render shows the stored statuses as they are.
     */
    private var eyeOpen = true

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(choiceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setQuestion(question: ConversationBean.Question) {
        this.question = question
    }

    fun render() {
        // Without a question, render leaves the view unchanged.
        val q = question ?: return
        titleView.text = q.questionBody
        // Closed eye: a choice keeps the selected look only if its status is not normal and it is
        // the user's choice. Example: user picked 1 and marked wrong, right answer 2. Choice 1
        // shows selected and choice 2 shows normal.
        val choices = if (eyeOpen) q.choices else q.choices.map {
            SingleChoiceQuestionView.Choice(it.index, it.text,
                if (it.status == SingleChoiceView.CHOICE_STATE_NORMAL || it.index != q.userChoiceIndex) SingleChoiceView.CHOICE_STATE_NORMAL
                else SingleChoiceView.CHOICE_STATE_SELECT)
        }
        choiceView.setQuestion(null, choices)
        // Runs the override below again, so the choice view and its current children follow this
        // view's enabled flag after setQuestion.
        isEnabled = isEnabled
    }

    /** The index of the chosen choice, -1 for none. */
    fun getChoiceResult(): Int = choiceView.choiceResult

    val choiceResult: Int
        @JvmName("choiceResultValue") get() = getChoiceResult()

    fun updateEyeState(open: Boolean) {
        // The eye flag is kept and used by every later render.
        eyeOpen = open
        render()
    }

    /** All choices back to unanswered. */
    fun setNormalState() {
        // Writes the normal status into the question's own choice objects, so the change outlasts
        // this view.
        question?.choices?.forEach { it.status = SingleChoiceView.CHOICE_STATE_NORMAL }
        render()
    }

    fun resetState() {
        setNormalState()
    }

    /**
     * The loop also sets each current child of the choice view, not only the container itself.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        choiceView.isEnabled = enabled
        for (i in 0 until choiceView.childCount) choiceView.getChildAt(i).isEnabled = enabled
    }
}
