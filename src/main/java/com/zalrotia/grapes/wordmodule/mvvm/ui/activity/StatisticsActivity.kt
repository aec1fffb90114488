/*
 * Learning report screen. The header takes the nickname and avatar from the view model. One stream
 * feeds the line chart, and another emits one statistics bean per bar, each inflated into the bar
 * container. Both streams are observed on the main thread and tied to the activity's lifecycle
 * with bindLifeCycle. Errors are only logged, which leaves the chart or the bars empty.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.databinding.ViewStatisticsBarBinding
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics.StatisticsMarkerView
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.StatisticsVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 学习报告: the learned total of the last 7 days as a line (tap a point for its figures) and a bar
 * per plan book with its unfamiliar / familiar / too-easy words.
 */
@Route(path = "/wordmodule_arouter/StatisticsActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = StatisticsVM::class, repository = ViewModelFactory::class)
class StatisticsActivity : BaseActivity<StatisticsVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_statistics)
        findViewById<GpTextView>(R.id.statisticsNameTv).text = vm.getNickName()
        vm.setAvatar(findViewById<ImageView>(R.id.statisticsAvatarIv))
        val chart = findViewById<LineChart>(R.id.statisticsLineChart)
        // The marker is set before any data arrives, so tapping a point shows its figures as soon
        // as the chart is filled.
        chart.setMarker(StatisticsMarkerView(this))
        // Each emission becomes the chart's LineData, and invalidate redraws the chart; a later
        // emission replaces the earlier data.
        bindLifeCycle(vm.getRecent8DaysStatistics()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                chart.setData(LineData(it))
                chart.invalidate()
            }, { Logger.errorWithStackTrace(it) }))
        val bars = findViewById<LinearLayout>(R.id.statisticsBarContainer)
        // Each emission inflates a new bar row attached to the container, so bars stack in
        // emission order. The container is not cleared first.
        bindLifeCycle(vm.getStudyDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ViewStatisticsBarBinding.inflate(layoutInflater, bars, true).statistics = it },
                { Logger.errorWithStackTrace(it) }))
    }
}
