/*
 * Base for exam-mock step fragments. It titles the activity with the exam name and shows a
 * catalogue toolbar icon. Tapping the icon loads the user's section results through getUserResult
 * and passes them to the callback given in setData. setData sends the exam data, player and media
 * source factory to the view model, at once if the fragment is at least CREATED, otherwise through
 * an Rx chain on the main thread. setData must run before the catalogue is opened.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.BaseExamMockProcessVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.resource.iconfont.GpIcons
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseExamMockProcessFragment<T : BaseExamMockProcessVM> : BaseFragment<T>() {

    abstract fun getScore(): Single<Float>
    abstract fun toQuestionIndex(index: Int)

    open fun beforeToCataloguePage() {}

    /**
     * Set only by setData; opening the catalogue before setData throws because this lateinit
     * property is still uninitialized.
     */
    private lateinit var toCatalogue: (examMockSections: List<ExamMockSectionBean>?) -> Unit
    abstract fun getUserResult(): Single<List<ExamMockSectionBean>>

    // 用来控制 Title 显示的锁
    private val lock = java.lang.Object()

    /**
     * Stays empty until setData stores the exam name; resetTitle copies it to the activity title.
     */
    private var curFragmentTitle: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment, and the
        // catalogue icon is never shown.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wakes a thread waiting on lock; notify must be called while holding the lock's monitor,
        // hence the synchronized block.
        synchronized(lock) {
            lock.notify()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem returns null when the inflated menu lacks the id, so the safe calls skip any
        // missing item.
        menu?.findItem(R.id.catalogue)?.let{ menuItem ->
            menuItem.isVisible = true
            menuItem.icon = com.mikepenz.iconics.IconicsDrawable(activity)
                    .icon(GpIcons.GP_SHEET)
                    .colorRes(R.color.normal_toolbar_icon_color)
                    .actionBar()
        }
        menu?.findItem(R.id.errorReport)?.let{ menuItem ->
            menuItem.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when(item?.itemId) {
            R.id.catalogue -> {
                // Returning true marks the tap as handled, so it is not passed on to other
                // handlers.
                toCataloguePage();true
            } else -> super.onOptionsItemSelected(item)
        }
    }

    fun setData(examMockSectionList: List<ExamMockSectionBean>,
                curTime: Long,
                examMockName: String,
                examMockId: Long,
                toCatalogue: (examMockSections: List<ExamMockSectionBean>?) -> Unit,
                exoPlayer: ExoPlayer,
                dataSource: ExtractorMediaSource.Factory){
        this@BaseExamMockProcessFragment.toCatalogue = toCatalogue
        this@BaseExamMockProcessFragment.curFragmentTitle = examMockName
        // Lifecycle states rank INITIALIZED < CREATED < STARTED < RESUMED. Before onCreate the
        // state is INITIALIZED, so the deferred branch below runs.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // 需要section
            vm.setData(examMockId, curTime, examMockSectionList, exoPlayer, dataSource)
            resetTitle()
        } else {
            // The emitted lock value is ignored. After RxUtils.LoadingTransformer, the subscriber
            // applies the same data on the main thread, and any error goes to
            // SetDataErrorConsumer.
            Observable.just(lock)
                    .compose(RxUtils.LoadingTransformer.transformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        vm.setData(examMockId, curTime, examMockSectionList, exoPlayer, dataSource)
                        resetTitle()
                    }, SetDataErrorConsumer)
        }
    }

    /** Shown again (back from the catalogue): its title comes back. */
    fun observeViewModel() = resetTitle()

    fun resetTitle() {
        activity?.setTitle(curFragmentTitle)
    }

    // 弹出目录
    protected fun toCataloguePage() {
        // The subclass hook runs before the user results are requested.
        beforeToCataloguePage()
        getUserResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result arrives on the main thread; an error from getUserResult goes to
                    // CatalogueErrorConsumer.
                    toCatalogue.invoke(it)
                }, CatalogueErrorConsumer)
    }

}
