/*
 * Base for fragments that show one homework question at a time. setData hands the fragment a
 * question wrapper, a question index LiveData shared with the caller and a catalogue callback.
 * Once the fragment is created, setData sets the toolbar title and passes the question to the view
 * model. Before then, it defers that work through an Rx chain that ends on the main thread. The
 * setResult methods write the user's answer into the shared wrapper and post the next index, so
 * whoever observes that LiveData chooses the question to show.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.BaseProcessVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.mikepenz.iconics.IconicsDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

abstract class BaseProcessFragment<T : BaseProcessVM> : BaseFragment<T>() {
    private val lock = Object()
    /**
     * Supplied by the caller on each setData; this fragment only posts to it, and -1 means no
     * move.
     */
    private var questionIndex: MutableLiveData<Int>? = null
    /**
     * Set only by setData, so tapping the catalogue item before the first setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var catalogueCallback: () -> Unit
    private var question: HomeworkQuestionWrapper? = null
    /**
     * Set by the backward and forward calls so that a later setResultOnly posts nothing more; each
     * setData clears it for the new question.
     */
    private var resultSubmitted = false
    private var curFragmentTitle: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // notify must be called while holding the monitor of lock, or it throws
        // IllegalMonitorStateException; it wakes a thread waiting on lock now that the activity
        // exists.
        synchronized(lock) {
            lock.notify()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.homeworkmodule_processd_catalogue, menu)
        menu?.findItem(R.id.catalogue)?.icon = IconicsDrawable(activity)
                .icon(GpIcons.GP_SHEET)
                .colorRes(R.color.normal_toolbar_icon_color)
                .actionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.catalogue -> {
                catalogueCallback()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setData(question: HomeworkQuestionWrapper, all: Int, title: String,
                toQuestionIndex: MutableLiveData<Int>,
                toCatalogue: () -> Unit) {
        questionIndex = toQuestionIndex
        catalogueCallback = toCatalogue
        this.question = question
        resultSubmitted = false
        // A fragment that is at least CREATED can take the question now; earlier states go through
        // the deferred chain below.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            curFragmentTitle = buildCurFragmentTitle(question.index, all, title)
            vm.setData(question)
            observeViewModel()
        } else {
            // Not created yet: bind the question once the lock transformer lets it through
            Observable.just(lock).compose(RxUtils.LoadingTransformer.transformer())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any?> {
                        override fun accept(t: Any?) {
                            curFragmentTitle = buildCurFragmentTitle(question.index, all, title)
                            vm.setData(question)
                            observeViewModel()
                        }

                    }, ErrorLogger)
        }
    }

    protected fun setResultAndBackward(userAnswer: String?) {
        resultSubmitted = true
        // For example, the question at index 3 posts 2; with no question bound, setResultIndex
        // does nothing.
        setResultIndex(userAnswer, question?.run { index - 1 })
    }

    protected fun setResultAndForward(userAnswer: String?) {
        resultSubmitted = true
        setResultIndex(userAnswer, question?.run { index + 1 })
    }

    protected fun setResultOnly(userAnswer: String?) {
        // Keeps the answer from being posted twice after the user already moved backward or
        // forward.
        if (!resultSubmitted)
            setResultIndex(userAnswer, null)
    }

    private fun setResultIndex(userAnswer: String?, index: Int?) {
        question?.let {
            it.userAnswer = userAnswer
            // postValue may be called off the main thread, but only the last value posted before
            // dispatch reaches observers; setResultOnly posts -1.
            questionIndex?.postValue(index ?: -1)
        }
    }

    /**
     * For title "Unit", curIndex 3 and allCount 10, it gives "Unit 3/10" with "3" in the yellow
     * text colour and "/10" at 0.8 size in the no-answer colour; activity!! throws if the fragment
     * is detached.
     */
    private fun buildCurFragmentTitle(curIndex: Int, allCount: Int, title: String): CharSequence {
        val s0 = SpannableString("$curIndex")
        val foregroundSpan = ForegroundColorSpan(ColorResolver.getColor(activity!!, R.color.yellow_text_color))
        s0.setSpan(foregroundSpan, 0, s0.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val s1 = SpannableString("/$allCount")
        s1.setSpan(RelativeSizeSpan(0.8f), 0, s1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val foregroundSpan2 = ForegroundColorSpan(ColorResolver.getColor(activity!!, R.color.single_choice_no_answer_tv))
        s1.setSpan(foregroundSpan2, 0, s1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return TextUtils.concat("$title ", s0, s1)
    }

    fun observeViewModel() {
        // Runs after vm.setData, so the toolbar shows the title built for the question just bound.
        activity?.title = curFragmentTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used as the error consumer of the deferred subscription, which hands it Throwables, so the
     * cast holds there.
     */
    private object ErrorLogger : Consumer<Any> {
        override fun accept(t: Any) {
            logError(t as Throwable)
        }

        fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
