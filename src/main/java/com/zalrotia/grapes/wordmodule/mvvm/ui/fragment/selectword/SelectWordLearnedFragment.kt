/*
 * Lists the learned words of one book inside the select-word pager. The book id comes from the
 * StudyPlanBean argument, and the view model both builds the adapter and loads the rows. Rows call
 * back through SelectWordListener. Only a unit click has an effect, flipping the view model's
 * expand state; the selection callbacks are empty, so nothing here can be ticked.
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
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordLearnedFragmentVM
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The learned words of the plan book by unit and lesson; a unit row folds the list to units.
 */
class SelectWordLearnedFragment : BaseLazyLoadFragment<SelectWordLearnedFragmentVM>(), SelectWordListener {

    private lateinit var adapter: SelectWordAdapter
    /**
     * The book's categoryParentId, set in initView before any fetch reads it; it is 0 until then.
     */
    private var volumeId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.wordmodule_fragment_select_word_list, container, false)

    override fun initView() {
        volumeId = arguments!!.getParcelable<StudyPlanBean>(Constants.KEY_STUDY_PLAN)!!.categoryParentId
        // The view model builds the adapter, with this fragment as its row listener.
        adapter = vm.getSelectWordAdapter(volumeId, this)
        requireView().findViewById<RecyclerView>(R.id.selectWordRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // The fetch is forced only after the adapter exists, because fetchData writes into it.
        forceFetchData()
    }

    override fun fetchData() {
        // The loaded rows are copied with toList and handed over with the current expand state, so
        // the list shows folded or unfolded as the view model holds it.
        bindLifeCycle(vm.loadData(volumeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setData(it.toList(), vm.isExpandState()) }, { Logger.errorWithStackTrace(it) }))
    }

    override fun onSelectWordChange(selectWordBean: SelectWordBean) {}

    override fun onUnitSelectAll(selectWordBean: SelectWordBean, select: Boolean) {}

    /**
     * Only the view model's state is flipped here; this fragment does not itself refresh the
     * adapter afterwards.
     */
    override fun onUnitItemClick(selectWordBean: SelectWordBean) = vm.expandOrFurl()
}
