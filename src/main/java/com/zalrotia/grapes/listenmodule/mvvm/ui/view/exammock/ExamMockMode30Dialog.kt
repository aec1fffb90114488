package com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.widgets.view.GpButton

/**
 * The shared choices of a mode-30 article, shown at the bottom of the paper: picking one answers
 * the question that asked for it.
 */
class ExamMockMode30Dialog @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun show(choices: List<ExamMockSectionBean.ExamMockArticleBean.ChoiceBean>, onPick: (String) -> Unit) {
        removeAllViews()
        choices.forEach { choice ->
            val letter = "${'A' + choice.index}"
            addView(GpButton(context).apply {
                text = "$letter. ${choice.text}"
                setOnClickListener {
                    onPick(letter)
                    hide()
                }
            })
        }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
