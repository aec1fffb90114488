/*
 * Builds learning statistics as RxJava streams subscribed on the io scheduler. One stream turns
 * stored daily learned totals into a styled seven-point line chart set, filling in missing days
 * and computing each point's difference from the next. The other walks the current study plan and
 * emits one bar bean per category, with word counts by state and a total. The nickname and avatar
 * come straight from the user API.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.widget.ImageView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import com.zalrotia.grapes.widgets.util.ColorResolver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StatisticsVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val statisticsFactory: StatisticsFactory,
    private val gson: Gson,
    private val categoryFactory: CategoryFactory,
    private val wordFactory: WordFactory,
    private val fileManager: FileManager,
    private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {
    /**
     * The chain fetches the records, spreads them over eight days with differences, keeps seven,
     * turns them into entries, and wraps those in a left-axis line set with hollow circle points.
     */
    fun getRecent8DaysStatistics(): Observable<LineDataSet> {
        return statisticsFactory.getRecent8DaysStatistics()
            .subscribeOn(Schedulers.io())
            .map { dealStatisticsData(it).toList() }
            .map(this::changeToEntry)
            .map {
                val set = LineDataSet(it, null)
                set.setDrawCircleHole(true)
                set.setCircleColor(ColorResolver.getColor(getApplication<Application>(), R.color.statistics_point_stroke))
                set.setCircleColorHole(ColorResolver.getColor(getApplication<Application>(), R.color.statistics_point))
                set.setCircleHoleRadius(4F)
                set.setCircleRadius(7F)
                set.disableDashedHighlightLine()
                set.axisDependency = YAxis.AxisDependency.LEFT
                set.color = ColorResolver.getColor(getApplication<Application>(), R.color.statistics_point)
                set.lineWidth = 1.5F
                set.formLineWidth = 0.5F
                set
            }
    }

    /**
     * Places the sparse records in recentDayKeys order and pairs each with its total minus the
     * next entry's total. The last of the eight gets 0 and is dropped, so seven pairs come back.
     * Example: records at key positions 0, 2 and 3 give r0, a filler at 1 carrying r2's total, r2
     * and r3, then zero-total records at positions 4 to 7.
     */
    private fun dealStatisticsData(list: List<TUserWordDailyStatistics>): List<Pair<TUserWordDailyStatistics, Int>> {
        val recentDayKeys = DateTimeUtil.getRecentDayKeys().toList()

        val newList = mutableListOf<TUserWordDailyStatistics>()
        list.forEach {
            // days without a record before this one take this record's total
            var index = if (newList.isEmpty()) 0 else recentDayKeys.indexOf(newList.last().getDayKey()) + 1
            // A day key missing from recentDayKeys gives -1, so no filler is added before that
            // record.
            val end = recentDayKeys.indexOf(it.getDayKey())
            while (index < end) {
                val statistics = TUserWordDailyStatistics()
                statistics.setDayKey(recentDayKeys[index])
                statistics.setLearnedTotal(it.getLearnedTotal())
                newList.add(statistics)
                ++index
            }
            newList.add(it)
        }

        // pad the remaining days up to 8 with empty records
        if (newList.size < 8) {
            val index = newList.size + 1
            (index..8).map {
                TUserWordDailyStatistics().apply {
                    setDayKey(recentDayKeys[it - 1])
                    setLearnedTotal(0)
                }
            }.forEach(newList::add)

        }

        return newList.mapIndexed { index, statistics ->
            return@mapIndexed if (index != newList.lastIndex) {
                // Example: totals of 50 and then 42 give this entry a difference of 8.
                Pair(statistics, statistics.getLearnedTotal() - newList[index + 1].getLearnedTotal())
            } else Pair(statistics, 0)
        }.subList(0, 7)

    }

    /**
     * x is the position in the list and y is the learned total. The entry's data is label text
     * showing that total and the difference.
     */
    private fun changeToEntry(list: List<Pair<TUserWordDailyStatistics, Int>>): List<Entry> {
        return list.mapIndexed { index, pair ->
            Entry(
                index.toFloat(),
                pair.first.getLearnedTotal().toFloat(),
                "已学总量 " + pair.first.getLearnedTotal() + "\n" + "今日新增 " + pair.second
            )
        }
    }

    fun getStudyDetails(): Observable<StatisticsBarBean> {
        // concatMap keeps the plan's order, and categories whose lookup holds null are filtered
        // out. Each remaining category blocks on its name, three state counts and word sum through
        // toFuture().get() on the io thread.
        return Observable.fromIterable(StudyPlanUtil.getCurrentStudyPlan(fileManager, gson))
            .subscribeOn(Schedulers.io())
            .concatMap { categoryFactory.getCategoryByParentId(it.categoryParentId) }
            .filter { it.get() != null }
            .map {
                val categoryId = it.get()!!.getId()
                val name = categoryFactory.getCategoryName(categoryId).toFuture().get()
                val unfamiliar = wordFactory.countWordsByState(WordState.REVIEW.value, categoryId).toFuture().get() //生疏
                val familiar = wordFactory.countWordsByState(WordState.FAMILIAR.value, categoryId).toFuture().get()  //熟悉
                val tooEasy = wordFactory.countWordsByState(WordState.TOO_EASY.value, categoryId).toFuture().get() //太简单
                val sum = categoryFactory.getWordSum(categoryId).toFuture().get()
                return@map StatisticsBarBean(unfamiliar, familiar, tooEasy, sum, name)
            }
    }

    fun getNickName(): String {
        // Appends a fixed suffix to the nickname from the user API.
        return "${userApi.getNickname()}的学习报告"
    }

    fun setAvatar(imageView: ImageView) {
        userApi.setAvatar(imageView)
    }
}
