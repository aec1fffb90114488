/*
 * Lets the user pick a school grade in two steps: a screen with junior and senior buttons, then a
 * list of grades for the chosen stage. Each button refills the shared SparseArray of grade number
 * to label and calls setData, which copies the labels into the adapter and swaps the two view
 * groups. Tapping a row maps its position back to a grade key, turns that key into an id and
 * passes it to the view model. Back presses count layerIndex down, so the first back returns to
 * the buttons before the default back handling runs.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.util.SparseArray
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.adapter.ChooseGradeAdapter
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseGradeActivityVM
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import java.util.ConcurrentModificationException
import javax.inject.Inject

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ChooseGradeActivityVM::class, repository = ViewModelFactory::class)
@Route(path = "/usermodule_arouter/ChooseGradeActivity")
class ChooseGradeActivity : BaseActivity<ChooseGradeActivityVM>() {
    private val adapter = ChooseGradeAdapter(listOf())
    /**
     * Step depth: 0 is the button screen, and each button click adds one.
     */
    private var layerIndex = 0
    /**
     * SparseArray keeps its keys in ascending order, so index i here matches row i in the adapter.
     */
    private val map = SparseArray<String>()

    override fun initBars() {
        super.initBars()
        setStatusBarColor(R.color.app_main_color)
        setToolbarColor(R.color.app_main_color)
        setBackIconColor(R.color.normal_foreground_color)
        setCenterTitleColor(R.color.normal_foreground_color)
        // The back icon is hidden on the first screen only while the view model reports that no
        // grade has been chosen.
        if (!vm.hasSelectGrade) {
            hideBackIcon()
        }
    }

    @Inject
    lateinit var gradeApi: GradeApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usermodule_activity_choose_grade)
        findViewById<GpImageView>(R.id.chooseJuniorBtn).setOnClickListener {
            layerIndex++
            map.clear()
            map.put(6, "六年级(四年制)")
            map.put(7, "七年级")
            map.put(8, "八年级")
            map.put(9, "九年级")
            setData()
        }
        findViewById<GpImageView>(R.id.chooseSeniorBtn).setOnClickListener {
            layerIndex++
            map.clear()
            map.put(10, "高一")
            map.put(11, "高二")
            map.put(12, "高三")
            setData()
        }
        findViewById<GpRecyclerView>(R.id.chooseGradeRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ChooseGradeActivity)
        }
        findViewById<GpRecyclerView>(R.id.chooseGradeRecyclerView).apply {
            adapter = this@ChooseGradeActivity.adapter
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            setResult(RESULT_OK)
            // Position is also the map index, because setData added the labels in index order; for
            // example, senior row 1 gives key 11.
            val gradeIdByDate = getGradeIdByDate(map.keyAt(position))
            vm.toNext(gradeIdByDate)
        }
    }

    private fun getGradeIdByDate(id: Int): Int {
        return if (gradeApi.isNewCurriculum()) {
            // For example, grade 7 becomes 72 under the new curriculum and 71 otherwise.
            id * 10 + 2
        } else {
            id * 10 + 1
        }
    }

    private fun setData() {
        // Grade names in key order; the map must not change while it is read
        val list = ArrayList<String>()
        val size = map.size()
        for (index in 0 until size) {
            if (size != map.size()) {
                throw ConcurrentModificationException()
            }
            list.add(map.valueAt(index))
        }
        adapter.setNewData(list)
        // Hides the button group and shows the list group.
        findViewById<Group>(R.id.chooseGradeGroup1).visibility = View.GONE
        findViewById<Group>(R.id.chooseGradeGroup2).visibility = View.VISIBLE
        showBackIcon()
    }

    override fun onBackPressed() {
        // For example, after one button click layerIndex is 1, and back brings it to 0 and
        // restores the buttons without finishing. A back press at 0 drops it to -1 and runs the
        // default back action.
        layerIndex--
        if (layerIndex == 0) {
            findViewById<Group>(R.id.chooseGradeGroup1).visibility = View.VISIBLE
            findViewById<Group>(R.id.chooseGradeGroup2).visibility = View.GONE
            if (!vm.hasSelectGrade) {
                hideBackIcon()
            }
        } else {
            super.onBackPressed()
        }

    }
}
