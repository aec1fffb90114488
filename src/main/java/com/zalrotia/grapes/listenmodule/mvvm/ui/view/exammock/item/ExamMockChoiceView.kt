/*
 * An abstract answer row for a mock-exam choice question shows a question number, the user's
 * answer and the correct answer, and restyles them through four visual states. Subclasses supply
 * the three text views and four background drawables, and the class resolves the matching text
 * colours when it is constructed. bindQuestion stores both answers and hides the correct-answer
 * view. showAnswerResult or setState then applies a state's background, text colour, visibility
 * and enabling together. getUserAnswer reads back whatever text the answer view holds at that
 * moment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpLinearLayout

abstract class ExamMockChoiceView : GpLinearLayout {

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_SELECT = 1
        const val STATE_RIGHT = 2
        const val STATE_WRONG = 3
    }

    /**
     * All three constructors resolve the same four colours, so the colours match whichever
     * constructor inflation uses; they stay 0 until then.
     */
    private var normalTvColor = 0
    private var selectTvColor = 0
    private var rightTvColor = 0
    private var wrongTvColor = 0

    abstract val questionIdView: TextView
    abstract val userAnswerView: TextView
    abstract val rightAnswerView: TextView
    abstract val normalBg: Int
    abstract val selectBg: Int
    abstract val rightBg: Int
    abstract val wrongBg: Int

    constructor(context: Context?) : super(context) {
        normalTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_normal_tv)
        selectTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_select_tv)
        rightTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_right_tv)
        wrongTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_wrong_tv)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context,
            attrs) {
        normalTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_normal_tv)
        selectTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_select_tv)
        rightTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_right_tv)
        wrongTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_wrong_tv)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs, defStyleAttr) {
        normalTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_normal_tv)
        selectTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_select_tv)
        rightTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_right_tv)
        wrongTvColor = ColorResolver.resolveColor(this.context, R.color.single_choice_wrong_tv)
    }


    /**
     * Cached by bindQuestion and compared in showAnswerResult; getUserAnswer overwrites userAnswer
     * with the view's current text.
     */
    private var userAnswer: String? = null
    private var rightAnswer: String? = null


    private fun applyNormalState() {
        rightAnswerView.visibility = View.INVISIBLE
        userAnswerView.setBackgroundResource(normalBg)
        userAnswerView.setTextColor(normalTvColor)
    }

    private fun applySelectState() {
        rightAnswerView.visibility = View.INVISIBLE
        userAnswerView.setBackgroundResource(selectBg)
        userAnswerView.setTextColor(selectTvColor)
    }

    /**
     * The right and wrong states disable the answer view, but the normal and select states never
     * re-enable it; only setEnabled(true) does.
     */
    private fun applyRightState() {
        rightAnswerView.visibility = View.INVISIBLE
        userAnswerView.setBackgroundResource(rightBg)
        userAnswerView.setTextColor(rightTvColor)
        userAnswerView.isEnabled = false
    }

    private fun applyWrongState() {
        rightAnswerView.visibility = View.VISIBLE
        userAnswerView.setBackgroundResource(wrongBg)
        userAnswerView.setTextColor(wrongTvColor)
        userAnswerView.isEnabled = false
    }


    fun bindQuestion(questionNum: String?, userAnswer: String?, rightAnswer: String?) {
        questionIdView.text = questionNum ?: ""
        userAnswerView.text = userAnswer ?: ""
        // A rightAnswer of "B" gives "(B)", and null gives "()".
        rightAnswerView.text = "(" + (rightAnswer ?: "") + ")"
        rightAnswerView.visibility = View.INVISIBLE
        // The hook runs before the fields are assigned, so during it this.rightAnswer still holds
        // the previous question's value.
        onRightAnswerSet(rightAnswer)
        this.rightAnswer = rightAnswer
        this.userAnswer = userAnswer
    }

    /**
     * This styles the row but never updates curState, so a later setState is not blocked by what
     * this shows.
     */
    fun showAnswerResult(show: Boolean) {
        if (show) {
            // Plain string equality, so two nulls count as right; "A" against "B" selects the
            // wrong state and reveals "(B)".
            if (userAnswer == rightAnswer) {
                applyRightState()
            } else {
                applyWrongState()
            }
            userAnswerView.text = userAnswer
        } else {
            applyNormalState()
            // Only the view text is cleared, so a getUserAnswer call after this stores and returns
            // "".
            userAnswerView.text = ""
        }
    }


    open fun onRightAnswerSet(rightAnswer: String?) {

    }

    /**
     * The change also reaches the answer and correct-answer views, but not questionIdView.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        userAnswerView.isEnabled = enabled
        rightAnswerView.isEnabled = enabled
    }

    var curState = STATE_NORMAL

    /**
     * Passing force = true applies the state even when curState is right or wrong.
     */
    fun setState(state: Int, force: Boolean = false) {
        if (state != STATE_NORMAL && state != STATE_SELECT
                && state != STATE_RIGHT && state != STATE_WRONG) {
            // Any other integer throws before curState or any view changes.
            throw Exception("state is wrong!!!")
        }
        // a right or wrong result is final unless forced
        if (!force) {
            if (!checkCurStateCanChange()) {
                return
            }
        }
        curState = state
        when (curState) {
            STATE_NORMAL -> applyNormalState()
            STATE_SELECT -> applySelectState()
            STATE_RIGHT -> applyRightState()
            STATE_WRONG -> applyWrongState()
        }

    }

    private fun checkCurStateCanChange(): Boolean {
        if (curState == STATE_WRONG || curState == STATE_RIGHT) {
            return false
        }
        return true
    }

    fun getUserAnswer(): String? {
        // The view text is read instead of the stored value, so after binding this returns ""
        // rather than null. It also replaces the value that showAnswerResult compares.
        userAnswer = userAnswerView.text.toString()
        return userAnswer
    }

}
