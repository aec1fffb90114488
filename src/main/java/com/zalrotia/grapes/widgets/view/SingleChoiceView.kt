/*
 * Shows one answer option of a single-choice question as a container, a text and an icon, styled
 * by one of five states. setState checks the requested state and refuses to leave the right or
 * wrong state unless forced. It then records the state in curState and restyles the child views
 * through one private method per state. onCreateDrawableState also adds a custom attribute for
 * curState each time the drawable state is built. setNobody is a separate layout variant.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.support.annotation.IntDef
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout

class SingleChoiceView: GpConstraintLayout{
    //正常未作答状态
    //选中状态
    //做对状态
    //做错状态
    companion object {
        const val CHOICE_STATE_NORMAL = 0
        const val CHOICE_STATE_SELECT = 1
        const val CHOICE_STATE_RIGHT = 2
        const val CHOICE_STATE_WRONG = 3
        /**
         * DISABLE is the only state with no matching custom attribute in onCreateDrawableState.
         */
        const val CHOICE_STATE_DISABLE = 4
    }

    /**
     * Source retention means the annotation only lets lint flag Int arguments outside these five
     * constants; nothing checks it at runtime.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(CHOICE_STATE_NORMAL, CHOICE_STATE_SELECT, CHOICE_STATE_RIGHT, CHOICE_STATE_WRONG, CHOICE_STATE_DISABLE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class STATE

    /**
     * Assigning this directly changes the recorded state without restyling any child view;
     * setState does both.
     */
    var curState = CHOICE_STATE_NORMAL

    /**
     * These four colours are read once at construction and reused by every state change.
     */
    private val normalTvColor: Int
    private val selectTvColor: Int
    private val rightTvColor: Int
    private val wrongTvColor: Int

    /**
     * Runs after the superclass constructor and inflates the layout into this view, so the
     * findViewById calls in the state methods can find singleChoiceContainer, singleChoiceTv and
     * singleChoiceIcon.
     */
    init {
        inflate(context, R.layout.view_single_choice, this)
        normalTvColor = ColorResolver.getColor(context, R.color.single_choice_normal_tv)
        selectTvColor = ColorResolver.getColor(context, R.color.single_choice_select_tv)
        rightTvColor = ColorResolver.getColor(context, R.color.single_choice_right_tv)
        wrongTvColor = ColorResolver.getColor(context, R.color.single_choice_wrong_tv)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setText(str:String){
        findViewById<GpTextView>(R.id.singleChoiceTv).setText(str)
    }

    /**
     * For example, with curState RIGHT, setState(CHOICE_STATE_NORMAL) returns with nothing
     * changed, while setState(CHOICE_STATE_NORMAL, true) resets the look.
     */
    fun setState(@STATE state: Int, force: Boolean = false) {
        if (state != CHOICE_STATE_NORMAL
                && state != CHOICE_STATE_SELECT
                && state != CHOICE_STATE_RIGHT
                && state != CHOICE_STATE_WRONG
                && state != CHOICE_STATE_DISABLE) {
            // Any other Int throws here, before the lock check and before curState changes.
            throw Exception("state is wrong!!!")
        }

        if (!force) {
            if (!checkCurStateCanChange()) {
                return
            }
        }

        this.curState = state

        when (curState) {
            CHOICE_STATE_NORMAL -> stateNormal()
            CHOICE_STATE_SELECT -> stateSelect()
            CHOICE_STATE_RIGHT -> stateRight()
            CHOICE_STATE_WRONG -> stateWrong()
            CHOICE_STATE_DISABLE -> stateDisable()
        }
    }

    /**
     * Once the state is RIGHT or WRONG the option counts as answered and is locked; NORMAL, SELECT
     * and DISABLE can still change.
     */
    fun checkCurStateCanChange(): Boolean {
        return curState != CHOICE_STATE_WRONG && curState != CHOICE_STATE_RIGHT
    }

    /**
     * This is the only state that also makes the container non-clickable, besides disabling it.
     */
    private fun stateDisable() {
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).setBackgroundResource(R.drawable.single_choice_bg_disable)
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).isEnabled = false
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).isClickable = false

        findViewById<GpTextView>(R.id.singleChoiceTv).setTextColor(normalTvColor)
        findViewById<GpTextView>(R.id.singleChoiceIcon).text = ""
    }

    private fun stateNormal() {
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).setBackgroundResource(R.drawable.single_choice_bg_normal)
        findViewById<GpTextView>(R.id.singleChoiceTv).setTextColor(normalTvColor)
        findViewById<GpTextView>(R.id.singleChoiceIcon).text = ""
    }

    private fun stateSelect() {
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).setBackgroundResource(R.drawable.single_choice_bg_select)
        findViewById<GpTextView>(R.id.singleChoiceTv).setTextColor(selectTvColor)
        findViewById<GpTextView>(R.id.singleChoiceIcon).text = ""
    }

    private fun stateRight() {
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).setBackgroundResource(R.drawable.single_choice_bg_right)
        findViewById<GpTextView>(R.id.singleChoiceTv).setTextColor(rightTvColor)
        // The icon text is a glyph code from the icon font, tinted with the same colour as the
        // option text.
        findViewById<GpTextView>(R.id.singleChoiceIcon).text = GpIcons.GP_RIGHT_ANSWER.code
        findViewById<GpTextView>(R.id.singleChoiceIcon).setTextColor(rightTvColor)
        // The container is disabled, in line with the lock in checkCurStateCanChange.
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).isEnabled = false
    }

    private fun stateWrong() {
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).setBackgroundResource(R.drawable.single_choice_bg_wrong)
        findViewById<GpTextView>(R.id.singleChoiceTv).setTextColor(wrongTvColor)
        findViewById<GpTextView>(R.id.singleChoiceIcon).text = GpIcons.GP_WRONG_ANSWER.code
        findViewById<GpTextView>(R.id.singleChoiceIcon).setTextColor(wrongTvColor)
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).isEnabled = false
    }

    // Getters, not fields: the superclass constructor already asks for the drawable state (for a
    // stateful background), before the fields of this class are set.
    val attr_normal get() = intArrayOf(R.attr.choice_normal)
    val attr_select get() = intArrayOf(R.attr.choice_select)
    val attr_right get() = intArrayOf(R.attr.choice_right)
    val attr_wrong get() = intArrayOf(R.attr.choice_wrong)

    /**
     * extraSpace is raised by one to reserve a slot for the single custom state merged below. For
     * example, with curState SELECT, choice_select is appended after the inherited states; with
     * DISABLE nothing is merged.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        var extraSpace = extraSpace
        extraSpace += 1
        val resultDraw = super.onCreateDrawableState(extraSpace)
        when (curState) {
            CHOICE_STATE_NORMAL -> mergeDrawableStates(resultDraw, attr_normal)
            CHOICE_STATE_SELECT -> mergeDrawableStates(resultDraw, attr_select)
            CHOICE_STATE_RIGHT -> mergeDrawableStates(resultDraw, attr_right)
            CHOICE_STATE_WRONG -> mergeDrawableStates(resultDraw, attr_wrong)
        }
        return resultDraw
    }

    /**
     * Centres the text with no padding, removes the icon from the layout, and sets the container
     * to a fixed height of 40dp converted to pixels.
     */
    fun setNobody(){
        findViewById<GpTextView>(R.id.singleChoiceTv).gravity = Gravity.CENTER
        findViewById<GpTextView>(R.id.singleChoiceTv).setPadding(0,0,0,0)
        findViewById<GpTextView>(R.id.singleChoiceIcon).visibility = View.GONE
        findViewById<GpConstraintLayout>(R.id.singleChoiceContainer).layoutParams.height = UiUtil.dip2px(40f)
    }
}
