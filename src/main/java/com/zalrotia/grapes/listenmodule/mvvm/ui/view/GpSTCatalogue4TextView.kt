/*
 * Sets a level-4 catalogue row's text and colour from its bean: the name, then any marks in
 * brackets. A row with no marks shows only its name, and finished rows take the main colour.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * A level-4 row (a group of articles): its name with the marks VIP (free during an online
 * activity), last practised and finished.
 */
class GpSTCatalogue4TextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : GpTextView(context, attrs) {

    fun setData(bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean, duringOnlineActivity: Boolean) {
        val marks = mutableListOf<String>()
        // The VIP mark reads as free while an online activity runs, otherwise as VIP.
        if (bean.isVipOnly) marks.add(context.getString(if (duringOnlineActivity) R.string.listenmodule_vip_free else R.string.listenmodule_vip))
        if (bean.lastSelected) marks.add(context.getString(R.string.listenmodule_last_selected))
        // Finished means an end time above 0. Missing user data counts as 0, so that row is not
        // finished.
        val finished = (bean.userData?.endTime ?: 0L) > 0L
        if (finished) marks.add(context.getString(R.string.listenmodule_finished))
        // Example: a VIP, finished row during an activity reads "Name  [free finished]".
        text = if (marks.isEmpty()) bean.name else "${bean.name}  [${marks.joinToString(" ")}]"
        setTextColor(ColorResolver.getColor(context, if (finished) R.color.app_main_color else R.color.normal_text_color))
    }
}
