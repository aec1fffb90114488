/*
 * Runs a homework practice flow inside one frame, swapping question, catalogue, conclusion and
 * analysis fragments as ProcessVM live data emits. onCreate sets the layout, subscribes to the
 * view-model streams in initData, and only then reads the intent extras and asks the view model to
 * load. Question fragments replace each other by remove-and-add transactions, while the catalogue
 * and analysis screens are pushed on the back stack. A back-stack listener re-resolves
 * currentFragment and restarts timing after pushes and pops. startStudyTime and currentFragment
 * are shared state read by the swap, timing, destroy and back-press paths.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.BaseProcessFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ProcessAnalysisFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process.ProcessCatalogueFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ProcessChooseFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process.ProcessConclusionFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process.ProcessFillFragment
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity.ProcessVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.homeworkmodule_activity_process.*

@Route(path = "/homeworkmodule_arouter/ProcessActivity")
@ModuleSpec(target = AppScope::class, excludes = [ProcessChooseFragment::class, ProcessFillFragment::class, ProcessConclusionFragment::class, ProcessCatalogueFragment::class, ProcessAnalysisFragment::class])
@ViewModelSpec(viewModel = ProcessVM::class, repository = ViewModelFactory::class)
class ProcessActivity : BaseActivity<ProcessVM>() {
    // Holds the fragment last put in homework_frameLayout. showFragment removes it before adding
    // the next one, and the back-stack listener overwrites it after any push or pop.
    private var currentFragment: Fragment? = null
    // A single catalogue instance is reused. getDataPreparedCatalogueFragment refreshes its data,
    // and removeCatalogueFragmentFromBackStack removes this same object.
    private val catalogueFragment by lazy {
        ProcessCatalogueFragment()
    }
    // Holds the millisecond timestamp when the current question was shown. Zero means no timing is
    // running, so cumulativeUseTime adds nothing until the clock is restarted.
    private var startStudyTime = 0L
    private lateinit var title: String
    // Selecting a previous question from inside a question fragment
    private val toPreQLiveData by lazy {
        // Question fragments post an index here to jump back. For example, posting 2 calls
        // vm.selectIndex(2) and banks the elapsed time. A null value is skipped, which is why
        // loadQuestionFragment clears the value before handing this over.
        MutableLiveData<Int>().apply {
            // The lambda is a LifecycleOwner that returns the activity's lifecycle, so the
            // observer stops when the activity is destroyed.
            observe(LifecycleOwner { this@ProcessActivity.lifecycle }, Observer {
                it?.let {
                    vm.selectIndex(it)
                    cumulativeUseTime()
                }
            })
        }
    }
    // Both an addToBackStack commit and a pop land here. The top fragment of the container becomes
    // currentFragment. A question fragment re-subscribes and restarts the clock, and a conclusion
    // fragment only re-subscribes.
    private val fragmentBackStackChangeListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val findFragment = supportFragmentManager.findFragmentById(R.id.homework_frameLayout)
            findFragment?.let {
                currentFragment = it
                when (it) {
                    is BaseProcessFragment<*> -> {
                        it.observeViewModel()
                        startStudyTime = System.currentTimeMillis()
                    }
                    is ProcessConclusionFragment -> {
                        it.observeViewModel()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homeworkmodule_activity_process)
        initData()
        fetchData()
    }

    private fun fetchData() {
        // Taps on the empty view pass through the loading transformer before vm.submit() runs.
        RxView.clicks(emptyView)
                .compose(RxUtils.getLoadingTransformer())
                .subscribe({
                    vm.submit()
                }, {
                    it.printStackTrace()
                })
        // This is registered here and removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(fragmentBackStackChangeListener)
        val type = intent.getStringExtra("type")
        val questionIds = intent.getStringExtra("questionIds")
        title = intent.getStringExtra("title") ?: ""
        // homeworkId falls back to 0 when the extra is absent.
        val homeworkId = intent.getLongExtra("homeworkId", 0)
        val toConclusion = intent.getBooleanExtra("toConclusion", false)
        // An empty type or an empty questionIds aborts with a thrown Throwable instead of loading.
        if (type.isEmpty() || questionIds.isEmpty()) {
            throw Throwable("Error params in ProcessActivity")
        } else {
            vm.loadData(type, questionIds, homeworkId, toConclusion)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(fragmentBackStackChangeListener)
        // The view-model index is reset only when the activity is left from a question or the
        // catalogue. A conclusion or analysis screen leaves it as it is.
        when (currentFragment) {
            is BaseProcessFragment<*>,
            is ProcessCatalogueFragment -> vm.resetIndex()
        }
    }

    private fun initData() {
        // A new question goes to the question fragments, and a question list opens the catalogue
        // without back stack. A catalogue emission jumps to the conclusion, and the empty flag
        // toggles emptyView.
        vm.questionWrapperLiveData().observe(this, Observer {
            it?.let {
                loadQuestionFragment(it)
            }
        })
        vm.questionListLiveData().observe(this, Observer {
            showFragment(getDataPreparedCatalogueFragment())
        })
        vm.catalogueLiveData().observe(this, Observer {
            toConclusionFragment()
        })
        vm.emptyLiveData().observe(this, Observer {
            emptyView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    private fun loadQuestionFragment(questionWrapper: HomeworkQuestionWrapper) {
        // After recreation the field starts null, so the fragment is recovered from the container.
        if (currentFragment == null) currentFragment = supportFragmentManager.findFragmentById(R.id.homework_frameLayout)
        val newTag = getFragmentTagByQuestion(questionWrapper.question)
        // The tag depends only on the question type. Two choose questions in a row reuse one
        // fragment, while a switch from choose to fill swaps it.
        if (newTag != currentFragment?.tag) {
            showFragmentByQuestion(questionWrapper.question, newTag)
        }
        // setData is posted to the main thread so it runs after the pending commit from
        // showFragment. The cast requires currentFragment to be a BaseProcessFragment by then.
        AndroidSchedulers.mainThread().scheduleDirect {
            val current = currentFragment as BaseProcessFragment<*>
            // The total count is 0 when there is no question list. The live data has its value
            // cleared and the clock restarted before it is handed over.
            current.setData(questionWrapper, vm.currentQuestionInfo()?.questionList()?.size ?: 0, title, toPreQLiveData.apply {
                value = null
                startStudyTime = System.currentTimeMillis()
            }) {
                // This callback opens the catalogue over the question on the back stack and stops
                // the clock.
                showFragmentWithBackStack(getDataPreparedCatalogueFragment())
                cumulativeUseTime()
            }
        }
    }

    // Any other question type yields an empty tag.
    private fun getFragmentTagByQuestion(question: HomeworkDetailsBean.Question): String {
        return when (question) {
            is HomeworkDetailsBean.ChooseQuestion -> "ProcessChooseFragment"
            is HomeworkDetailsBean.FillQuestion -> "ProcessFillFragment"
            else -> ""
        }
    }

    private fun getLoadedFragmentByQuestion(question: HomeworkDetailsBean.Question): BaseProcessFragment<*> {
        return when (question) {
            is HomeworkDetailsBean.ChooseQuestion -> ProcessChooseFragment()
            is HomeworkDetailsBean.FillQuestion -> ProcessFillFragment()
            else -> ProcessChooseFragment()
        }
    }

    private fun showFragmentByQuestion(question: HomeworkDetailsBean.Question, tag: String? = null): BaseProcessFragment<*> {
        val newFragment = getLoadedFragmentByQuestion(question)
        showFragment(newFragment, fragmentTag = tag ?: getFragmentTagByQuestion(question))
        return newFragment
    }

    // The previous fragment is removed, not hidden. A caller-supplied transaction lets its pending
    // remove commit together with this add.
    private fun showFragment(fragment: Fragment, ft: FragmentTransaction? = null, fragmentTag: String? = null) {
        val loadedFt = ft ?: supportFragmentManager.beginTransaction()
        currentFragment?.let {
            loadedFt.remove(it)
        }
        if (!fragment.isAdded) {
            loadedFt.add(R.id.homework_frameLayout, fragment, fragmentTag)
        }
        loadedFt.show(fragment)
        loadedFt.commit()
        currentFragment = fragment
    }

    private fun showFragmentWithBackStack(fragment: Fragment) {
        // commitAllowingStateLoss lets this push happen even after the state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.homework_frameLayout, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    private fun getDataPreparedCatalogueFragment(): ProcessCatalogueFragment {
        return catalogueFragment.apply {
            setData(this@ProcessActivity.vm.currentQuestionInfo()?.questionList(), {
                // Passing false keeps the catalogue removal uncommitted, so it commits in the same
                // transaction that shows the conclusion.
                val ft = removeCatalogueFragmentFromBackStack(false)
                toConclusionFragment(ft)
            }, {
                removeCatalogueFragmentFromBackStack()
                this@ProcessActivity.vm.selectIndex(it)
            })
        }
    }

    private fun removeCatalogueFragmentFromBackStack(autoCommit: Boolean = true): FragmentTransaction {
        val ft = supportFragmentManager.beginTransaction()
        ft.remove(catalogueFragment)
        // The pop is skipped once the state is saved, since an immediate pop is not allowed then.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStackImmediate()
        }
        if (autoCommit) {
            ft.commit()
        }
        return ft
    }

    private fun toConclusionFragment(ft: FragmentTransaction? = null) {
        ProcessConclusionFragment().apply {
            // The starting index comes from vm.indexOf over the current list. It is stored in the
            // view model and also given to the conclusion screen.
            val initIndex = this@ProcessActivity.vm.indexOf(this@ProcessActivity.vm.currentQuestionInfo()?.questionList())
            this@ProcessActivity.vm.setIndex(initIndex)
            setData(this@ProcessActivity.vm.currentQuestionInfo()?.questionList(), this@ProcessActivity.vm.homeworkId(), this@ProcessActivity.vm.homeworkType(), initIndex) {
                // Picking an item on the conclusion screen opens the analysis at that index.
                toAnalysisFragment(this@ProcessActivity.vm.currentQuestionInfo()?.questionList(), it)
            }
            showFragment(this, ft)
        }
    }

    private fun toAnalysisFragment(questionWrappers: List<HomeworkQuestionWrapper>?, initIndex: Int) {
        // A null list opens nothing.
        questionWrappers ?: return
        ProcessAnalysisFragment().apply {
            setData(questionWrappers, initIndex, this@ProcessActivity.vm.homeworkType())
            showFragmentWithBackStack(this)
        }
    }

    private fun cumulativeUseTime() {
        // For example, a clock started at 10,000 ms and stopped at 25,000 ms adds 15,000 ms. The
        // reset afterwards stops a second call from counting twice.
        if (startStudyTime > 0L) {
            vm.addCumulativeUseTime(System.currentTimeMillis() - startStudyTime)
        }
        startStudyTime = 0L
    }

    override fun onBackPressed() {
        // Outside a question, back behaves normally. Inside one, confirming the dialog performs
        // the normal back and cancelling does nothing.
        if (currentFragment !is BaseProcessFragment<*>) {
            super.onBackPressed()
        } else {
            // Ask for confirmation before leaving a question in progress
            showConfirmDialog(ConfirmDialog.Builder()
                    .withImageRes(R.mipmap.girl_areyousure)
                    .withDesc(getString(R.string.homework_quit_hint))
                    .withConfirmTxt(getString(R.string.confirm_ok))
                    .withCancelTxt(getString(R.string.confirm_cancel))
                    .withCallback(DialogActionWrapper({ super.onBackPressed() }, {})))
        }
    }
}
