/*
 * Data-binding adapter for a layout's bean attribute on StatisticsBar, passing the value, null
 * included, straight to setBean.
 */
package com.zalrotia.grapes.wordmodule.util

import android.databinding.BindingAdapter
import com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics.StatisticsBar

@BindingAdapter("bean")
fun setBean(statisticsBar: StatisticsBar, bean: StatisticsBarBean?) {
    statisticsBar.setBean(bean)
}
