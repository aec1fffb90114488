/*
 * Manual selection list for one plan book. The plan bean taken from the arguments is passed to
 * every view model call. The adapter is built on vm.items, so the view model keeps the rows and
 * this fragment only asks the adapter to redraw after each change. Ticking a word updates the view
 * model and redraws its unit row. A unit tick or a unit-row click selects or clears the whole
 * unit.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseLazyLoadFragment
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.SelectWordAdapter
import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.listener.SelectWordListener
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordUnlearnFragmentVM
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Manual pattern: the unlearned words of the plan book, grouped by unit, to tick for today.
 */
class SelectWordUnlearnFragment : BaseLazyLoadFragment<SelectWordUnlearnFragmentVM>(), SelectWordListener {

    private lateinit var studyPlan: StudyPlanBean
    private lateinit var adapter: SelectWordAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.wordmodule_fragment_select_word_list, container, false)

    override fun initView() {
        studyPlan = arguments!!.getParcelable<StudyPlanBean>(Constants.KEY_STUDY_PLAN)!!
        // The adapter is built on vm.items, so it shows the rows the view model keeps and changes.
        adapter = SelectWordAdapter(vm.items, this)
        requireView().findViewById<RecyclerView>(R.id.selectWordRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        forceFetchData()
    }

    override fun fetchData() {
        // The second flag is always true here, the same parameter the learned list fills from the
        // view model's expand state, so this list is always shown in that mode.
        bindLifeCycle(vm.loadData(studyPlan)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setData(it, true) }, { Logger.errorWithStackTrace(it) }))
    }

    override fun onSelectWordChange(selectWordBean: SelectWordBean) {
        vm.onWordChanged(studyPlan, selectWordBean)
        // Only the parent unit row is redrawn, with the unit bean as payload, so its checkbox
        // follows the word. A word without a parent redraws nothing.
        selectWordBean.parentBean?.let { adapter.notifyItemChanged(it.position, it) }
    }

    override fun onUnitSelectAll(selectWordBean: SelectWordBean, select: Boolean) {
        vm.onUnitSelectAll(studyPlan, selectWordBean, select)
        // A whole unit changes many rows at once, so the full list is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onUnitItemClick(selectWordBean: SelectWordBean) {
        // The unit state is true for all, false for none and null for some. Anything but true
        // selects the whole unit, and only a fully selected unit is cleared; a partly ticked unit
        // therefore becomes fully ticked.
        onUnitSelectAll(selectWordBean, selectWordBean.getUnitCheckboxState() != true)
    }
}
