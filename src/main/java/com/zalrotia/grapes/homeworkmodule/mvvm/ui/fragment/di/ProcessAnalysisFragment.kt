/*
 * Shows homework questions as a swipeable pager with a row of numbered circular tabs, coloured by
 * each question's status, plus a menu item that reports an error in the current question. setData
 * hands the list, start index and type to the view model. The view model's homeworks live data
 * then feeds the observer set up in fetchData, which rebuilds the pager adapter and the tabs and
 * moves to the chosen page. Listeners installed by initViews, before that observer is registered,
 * keep the pager and the tabs in step. A lock object is notified once the views are ready.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.adapter.BasePagerAdapter
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.UiUtil as DensityUtils
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.adapter.HomeworkQuestionPagerAdapter
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessAnalysisVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.homeworkmodule_fragment_process_analysis.*

@io.github.aldevik.annotations.ModuleSpec(target = FragmentScope::class)
@io.github.aldevik.annotations.ViewModelSpec(viewModel = ProcessAnalysisVM::class, repository = ViewModelFactory::class)
class ProcessAnalysisFragment : BaseFragment<ProcessAnalysisVM>() {

    // Monitor object that is notified at the end of onActivityCreated and is also the single item
    // emitted in setData's deferred path.
    private val lock = Any()
    private val curFragmentTitle = "答案解析"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked, so the
        // error-report item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.homeworkmodule_fragment_process_analysis, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
        fetchData()

        // wake up a pending setData call waiting on the lock
        synchronized(lock) {
            (lock as java.lang.Object).notify()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.homeworkmodule_processd_analysis,menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.errorReport -> {//题目纠错
                // The pager's current page index tells the view model which question is being
                // reported.
                vm.reportError(viewPager.currentItem)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initViews() {
        // Swiping the pager selects the matching tab, and the tab listener below does the reverse,
        // so either control moves the other.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab) {
                viewPager.currentItem = p0.position
            }
        })
    }

    private fun fetchData() {
        // Observed with the fragment as lifecycle owner. In the pair, first is the question list
        // and second is the page to show. A null pair is ignored.
        vm.homeworks.observe(this, Observer { p ->
            if (p == null) return@Observer
            // pager
            viewPager.adapter = getAdapter(p.first)
            // tab
            setTabs(p.first)

            // set current
            viewPager.setCurrentItem(p.second, true)
        })
    }

    private fun setTabs(list: List<HomeworkQuestionWrapper>?) {
        // Clears the old tabs so that each new emission rebuilds the row instead of appending to
        // it.
        tabLayout.removeAllTabs()
        // Each tab is a 32dp square converted to pixels, for example 64 px on a screen density of
        // 2.
        val tabSize = DensityUtils.dip2px(32f)
        list?.forEach { wrapper ->
            val v = GpTextView(activity)
            v.layoutParams = ViewGroup.LayoutParams(tabSize, tabSize)
            v.gravity = Gravity.CENTER
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            v.text = "${wrapper.index}"
            // Status values 0 to 3 choose a gray, red, yellow or green pair of text colour and
            // background. Any other value keeps the view's default text colour and background.
            when (wrapper.status) {
                0 -> {
                    setTabTxtStyle(v, R.color.gray_white_selector, R.drawable.circle_white_gray_selector)
                }
                1 -> {
                    setTabTxtStyle(v, R.color.red_white_selector, R.drawable.circle_white_red_selector)
                }
                2 -> {
                    setTabTxtStyle(v, R.color.yellow_white_selector, R.drawable.circle_white_yellow_selector)
                }
                3 -> {
                    setTabTxtStyle(v, R.color.green_white_selector, R.drawable.circle_white_green_selector)

                }
            }
            val tab = tabLayout.newTab()
            tab.customView = v
            // The raw status is also kept as the tab's tag, next to its custom view.
            tab.tag = wrapper.status
            tabLayout.addTab(tab)
        }
    }

    private fun setTabTxtStyle(tabView: GpTextView, colorResId: Int, bgColorResId: Int) {
        tabView.setTextColor(resources.getColorStateList(colorResId))
        // context!! throws if the fragment has no context. This method is reached only from
        // setTabs, which runs inside the lifecycle-bound observer.
        tabView.background = ColorResolver.getDrawable(context!!, bgColorResId)
    }

    fun setData(homeworkQuestionWrapperList: List<HomeworkQuestionWrapper>?, index: Int, type: String) {
        // 避免数据尚未加载完成 set data直接执行
        val lifecycle = this.lifecycle
        // CREATED or later means onCreate has already run. A freshly constructed fragment is still
        // INITIALIZED, so calling setData on it takes the else branch.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            activity?.title = curFragmentTitle
            vm.setData(homeworkQuestionWrapperList, index, type)
        } else {
            // Instead of calling the view model at once, the same title and setData work runs in a
            // subscription. It emits the lock once, passes it through the loading transformer and
            // delivers it on the main thread. Errors are only printed.
            Observable
                    .just(lock)
                    .compose(RxUtils.LoadingTransformer.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Any> {
                        override fun accept(t: Any) {
                            activity?.title = curFragmentTitle
                            vm.setData(homeworkQuestionWrapperList, index, type)
                        }
                    }, Consumer<Throwable> { it.printStackTrace() })
        }
    }

    // A null list returns null, which leaves the pager without an adapter, just as setTabs adds no
    // tabs for a null list.
    private fun getAdapter(list: List<HomeworkQuestionWrapper>?): BasePagerAdapter<*>? {
        if (list == null) {
            return null
        }
        return HomeworkQuestionPagerAdapter(list)
    }


}
