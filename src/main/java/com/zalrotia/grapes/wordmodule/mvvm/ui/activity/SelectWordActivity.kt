/*
 * A word-selection screen that shows one tabbed page per study plan and saves the chosen new and
 * review words. onCreate inflates the layout and then calls initView. initView asks SelectWordVM
 * for page descriptors, wraps them in a SelectWordPagerAdapter and, once the adapter is set, calls
 * initViewForNormal. initViewForNormal binds the counts, keeps tab titles in step with study
 * plans, and wires the save and homework buttons. Pages load one after another: each finished page
 * reports through onLoadFinish, which forces the next fragment to fetch, using hasLoadIndex as
 * shared progress.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseLazyLoadFragment
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.SelectWordPagerAdapter
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.databinding.ActivitySelectWordBinding as WordmoduleActivitySelectWordBinding
import com.zalrotia.grapes.wordmodule.livedata.SelectWordLiveData
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordLearnedFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordUnlearnFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.SelectWordAutoFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectWordVM
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.wordmodule_activity_select_word.*

@Route(path = "/wordmodule_arouter/SelectWordActivity")
@io.github.aldevik.annotations.ModuleSpec(target = AppScope::class, excludes = [SelectWordFragment::class,
    SelectWordAutoFragment::class, SelectWordLearnedFragment::class, SelectWordUnlearnFragment::class])
@io.github.aldevik.annotations.ViewModelSpec(viewModel = SelectWordVM::class, repository = ViewModelFactory::class)
class SelectWordActivity : BaseActivity<SelectWordVM>(), BaseLazyLoadFragment.LazyLoadListener {

    // Holds the binding from the layout inflated and attached under the base activity's parent
    // content view.
    private lateinit var binding: WordmoduleActivitySelectWordBinding

    // Resolved in onCreate before initView runs, because both the page descriptors and every tab
    // title are built with it.
    private var tabCountColor = 0
    private var pagerAdapter: SelectWordPagerAdapter? = null
    // Highest page index reported as loaded; -1 means no page has finished yet.
    private var hasLoadIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.wordmodule_activity_select_word, getParentContentView(), true)
        tabCountColor = ColorResolver.resolve(this, R.color.app_secondary_color)
        initView()
    }

    private fun initView() {
        selectWordTabLayout.setupWithViewPager(selectWordViewPager)
        // Keeps up to five pages on each side of the current one retained, so pages that have
        // already fetched are not torn down while the user switches tabs.
        selectWordViewPager.offscreenPageLimit = 5
        // A loading dialog stays up while the descriptors are fetched, and the result is handled
        // on the main thread because it touches views.
        vm.getPageDescriptor(tabCountColor)
                .map { SelectWordPagerAdapter(supportFragmentManager, it.toMutableList()) }
                .compose(RxUtils.withLoading({ showLoading("加载中，请稍候...") }, { cancelLoading() }))
                .bindToLifecycle(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pagerAdapter = it
                    selectWordViewPager.adapter = this@SelectWordActivity.pagerAdapter
                    // Runs only after the adapter is set, so that updateTab can update the
                    // adapter's descriptors as well as the tab text.
                    initViewForNormal()
                }, { Logger.errorWithStackTrace(it) })
    }

    private fun initViewForNormal() {
        vm.reviewCount().observe(this, Observer<Int> { selectWordReviewSumTv1.text = it?.toString() })
        vm.newCount().observe(this, Observer<Int> { selectWordNewSumTv1.text = it?.toString() })
        vm.studyPlan().observe(this, Observer<StudyPlanBean> { it?.apply { updateTab(this) } })
        // A plan published on the shared SelectWordLiveData is first passed into the view model,
        // then shown on its tab, so both stay in step.
        SelectWordLiveData.instance.observe(this, Observer<StudyPlanBean> {
            it?.run {
                vm.updateStudyPlan(this)
                updateTab(this)
            }
        })
        selectWordSureBtn.setOnClickListener {
            // The empty-selection check reads the counts back from the text views, so it relies on
            // the values written by the count observers above.
            if (0 == selectWordNewSumTv1.text.toString().toInt() && 0 == selectWordReviewSumTv1.text.toString().toInt()) {
                toast("选择单词才能学习哦~")
                return@setOnClickListener
            }
            vm.save().compose(loading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // After a successful save, this opens ProcessFinishActivity, closes this
                        // screen, and tracks the counts that were shown.
                        startActivity(Intent(this, ProcessFinishActivity::class.java))
                        finish()
                        EventTracker.trackEvent(this, mapOf(
                                "newCount" to selectWordNewSumTv1.text.toString(),
                                "reviewCount" to selectWordReviewSumTv1.text.toString()))
                    }, { e -> run { Logger.errorWithStackTrace(e); toast("保存失败") } })
        }
        homeworkBtn.setOnClickListener {
            vm.homework().compose(loading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        finish()
                    }, { e -> run { Logger.errorWithStackTrace(e); toast("保存失败") } })

        }
    }

    // For example, an auto plan with autoRealCount 20 yields 20, and a manual plan with three map
    // entries yields 3. The new title is written to both the tab and the descriptor at
    // studyPlan.index.
    private fun updateTab(studyPlan: StudyPlanBean) {
        // The auto pattern takes the auto-selected count. Any other pattern counts the manually
        // chosen words.
        val count = if (studyPlan.pattern == Constants.SELECT_WORD_PATTERN_AUTO) studyPlan.autoRealCount else studyPlan.manualWordMap.size
        val tab = selectWordTabLayout.getTabAt(studyPlan.index)
        val tabTitle = vm.tabTitle(tab?.text, count, tabCountColor)
        tab?.text = tabTitle
        pagerAdapter?.getDescriptors()?.get(studyPlan.index).apply { this?.title = tabTitle }
    }

    // Once a page has finished loading, start loading the page after it.
    override fun onLoadFinish(index: Int) {
        // With four pages, onLoadFinish(0) moves hasLoadIndex from -1 to 0 and fetches page 1. A
        // repeated call for 0 is ignored, and onLoadFinish(3) fetches nothing because page 3 is
        // the last one.
        pagerAdapter?.let {
            if (hasLoadIndex < index) {
                hasLoadIndex = index
                if (hasLoadIndex < it.count - 1) {
                    // Every page after the first must be a SelectWordFragment, or this cast
                    // throws.
                    val selectWordFragment = it.getFragment(hasLoadIndex + 1) as SelectWordFragment
                    selectWordFragment.forceFetchData()
                }
            }
        }
    }
}
