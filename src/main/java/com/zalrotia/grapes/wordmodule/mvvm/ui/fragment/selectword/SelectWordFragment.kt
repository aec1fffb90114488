package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseLazyLoadFragment
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.livedata.SelectWordLiveData
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.SelectWordAutoFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordFragmentVM
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A page of the select-word pager: one book of the study plan. Its tabs are the auto pattern (a
 * count), the manual pattern (unlearned words to tick) and the learned words; the manual one is
 * offered only for books with units.
 */
class SelectWordFragment : BaseLazyLoadFragment<SelectWordFragmentVM>() {

    private val studyPlan by lazy { arguments!!.getParcelable<StudyPlanBean>(Constants.KEY_STUDY_PLAN)!! }
    private lateinit var tabs: List<TextView>
    // the screen may ask for the data (forceFetchData) before this page has its view
    private var pendingFetch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.wordmodule_fragment_select_word, container, false)

    override fun initView() {
        val root = requireView()
        tabs = listOf(R.id.selectWordAutoTab, R.id.selectWordManualTab, R.id.selectWordLearnedTab).map { root.findViewById<TextView>(it) }
        tabs[0].setOnClickListener { showPage(0, Constants.SELECT_WORD_PATTERN_AUTO) }
        tabs[1].setOnClickListener { showPage(1, Constants.SELECT_WORD_PATTERN_MANUAL) }
        tabs[2].setOnClickListener { showPage(2, null) }
        tabs[1].visibility = View.GONE
        if (pendingFetch) fetchData()
    }

    override fun fetchData() {
        pendingFetch = view == null
        if (pendingFetch) return
        showPage(if (studyPlan.pattern == Constants.SELECT_WORD_PATTERN_AUTO) 0 else 1, null)
        bindLifeCycle(vm.canSwitchPattern(studyPlan.categoryParentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tabs[1].visibility = if (it) View.VISIBLE else View.GONE }, {}))
        loadFinish(studyPlan.index)
    }

    /** Shows a tab's child page; a new pattern is handed on to the screen's counts. */
    private fun showPage(tab: Int, pattern: Int?) {
        if (pattern != null && pattern != studyPlan.pattern) {
            studyPlan.pattern = pattern
            SelectWordLiveData.instance.postValue(studyPlan)
        }
        tabs.forEachIndexed { i, view -> view.isSelected = i == tab }
        val page: Fragment = when (tab) {
            0 -> SelectWordAutoFragment()
            1 -> SelectWordUnlearnFragment()
            else -> SelectWordLearnedFragment()
        }
        page.arguments = Bundle().apply { putParcelable(Constants.KEY_STUDY_PLAN, studyPlan) }
        childFragmentManager.beginTransaction().replace(R.id.selectWordPageContainer, page).commitAllowingStateLoss()
    }
}
