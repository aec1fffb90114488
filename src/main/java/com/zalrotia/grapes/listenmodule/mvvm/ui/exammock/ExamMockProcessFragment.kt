/*
 * Runs a mock listening exam screen. It shows a list of question items built from the view model's
 * data and an audio control bar whose time bar cannot be used to seek. It also holds two shared
 * input surfaces, a mode-30 dialog and a mode-40 keyboard, which are inflated from view stubs when
 * data first arrives. A tap on a list item goes through focusChange, which tracks the one focused
 * IExamMockMode in lastFocusView, hides the previous item's shared surface when the mode group
 * changes, and unfocuses the previous item. The view model drives scrolling with a pair of values
 * and supplies the player, and back presses close an open input surface before reaching the view
 * model.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.ExamMockProcessAdapter
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpTimeBar
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.ExamMockMode30Dialog
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode.IExamMockMode
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockProcessVM
import com.zalrotia.grapes.listenmodule.util.FocusLinearLayoutManager
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import aldevik.github.com.library.SimpleKeyboard

@io.github.aldevik.annotations.ModuleSpec(target = FragmentScope::class)
@io.github.aldevik.annotations.ViewModelSpec(viewModel = ExamMockProcessVM::class, repository = ViewModelFactory::class)
class ExamMockProcessFragment : BaseExamMockProcessFragment<ExamMockProcessVM>() {
    /**
     * The item that currently holds focus, or null when none does; only focusChange and
     * onBackPressed change it.
     */
    private var lastFocusView: IExamMockMode? = null
    /**
     * The distance in pixels under which a down/up pair counts as a tap rather than a drag;
     * initView sets it from the system configuration before the touch listener is registered.
     */
    private var touchSlop: Int = 0
    private var layoutManager: FocusLinearLayoutManager? = null
    private var adapter: ExamMockProcessAdapter? = null

    /**
     * Kept as a field so that taps found by the item touch listener all go through focusChange.
     */
    private val focusChangeListener: (IExamMockMode) -> Unit = {
        focusChange(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.listenmodule_fragment_exam_mock_process, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Every lookup here goes through requireView(), so this must run after onCreateView has
     * returned the layout; onActivityCreated calls it.
     */
    private fun initView() {
        val tb = requireView().findViewById<PlayerControlView>(com.zalrotia.grapes.listenmodule.R.id.examMockPlayView)
            .findViewById<GpTimeBar>(com.zalrotia.grapes.listenmodule.R.id.exo_progress)
        // The bar is disabled and seeking is turned off, so the user cannot move the audio
        // position by hand.
        tb.isEnabled = false
        requireView().findViewById<PlayerControlView>(com.zalrotia.grapes.listenmodule.R.id.examMockPlayView)
            .findViewById<GpTimeBar>(com.zalrotia.grapes.listenmodule.R.id.exo_progress).setCanSeek(false)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop

        initRecyclerViewTouchListener()

        // Each non-null data emission builds a new adapter and layout manager and hands the
        // adapter the shared dialog and keyboard.
        vm.dataLiveData.observe(this, Observer {
            if (it == null) return@Observer

            // A ViewStub leaves the hierarchy once it is inflated, so on later emissions this
            // lookup returns null and inflation is skipped; the inflated views are then found by
            // their own ids.
            if (requireView().findViewById<ViewStub>(R.id.mode30DialogStub) != null) {
                requireView().findViewById<ViewStub>(R.id.mode30DialogStub).inflate()
            }
            if (requireView().findViewById<ViewStub>(R.id.mode40KeyboardStub) != null) {
                requireView().findViewById<ViewStub>(R.id.mode40KeyboardStub).inflate()
            }
            val m30Dialog = requireView().findViewById<ExamMockMode30Dialog>(R.id.mode30Dialog)
            val m40Keyboard = requireView().findViewById<SimpleKeyboard>(R.id.mode40Keyboard)

            adapter = ExamMockProcessAdapter(it, m30Dialog, m40Keyboard)
            layoutManager = FocusLinearLayoutManager(activity!!)

            requireView().findViewById<GpRecyclerView>(R.id.examMockRecyclerView).run {
                layoutManager = this@ExamMockProcessFragment.layoutManager
                adapter = this@ExamMockProcessFragment.adapter
            }
            adapter?.setFooterView(getFooterView())

        })

        vm.exoPlayerLiveData.observe(this, Observer {
            requireView().findViewById<PlayerControlView>(com.zalrotia.grapes.listenmodule.R.id.examMockPlayView).player =
                it
        })

        // The second value of the pair is an item position, and the first is passed to that item's
        // offsetFor; a second value of -1 means scroll to the last item.
        vm.toPositionLiveData.observe(this, Observer {
            if (it == null) return@Observer

            if (it.second == -1) {
                // When there is no adapter yet, the count falls back to 1, so the target becomes
                // position 0.
                layoutManager?.scrollToPosition((adapter?.itemCount ?: 1) - 1)
            } else if (it.second >= 0 && it.second < (requireView().findViewById<GpRecyclerView>(R.id.examMockRecyclerView).adapter?.itemCount ?: 0)) {
                // The offset is negated so the item's top moves above the list top. For example,
                // an offset of 120 gives scrollToPositionWithOffset(position, -120), which puts
                // the point 120 px into the item at the top. Positions outside the adapter's range
                // are ignored.
                val distance = adapter?.modes
                    ?.get(it.second)
                    ?.offsetFor(it.first)?.toInt() ?: 0
                layoutManager?.scrollToPositionWithOffset(it.second, -distance)
            }
        })

        // Tapping the position label asks the view model to move to the next question.
        requireView().findViewById<GpTextView>(R.id.examMockPositionTv).setOnClickListener {
            vm.scrollToNextQuestionPosition()
        }

    }

    /**
     * The recycler view is passed only so the footer gets matching layout params; it is not
     * attached, and the adapter owns it. Its button leaves for the catalogue page.
     */
    private fun getFooterView(): View {
        val view = layoutInflater.inflate(
            com.zalrotia.grapes.listenmodule.R.layout.listenmodule_view_exam_mock_footer,
            requireView().findViewById<GpRecyclerView>(R.id.examMockRecyclerView),
            false
        )
        view.findViewById<GpButton>(com.zalrotia.grapes.listenmodule.R.id.examMockFooterBtn).setOnClickListener {
            toCataloguePage()
        }
        return view
    }

    /**
     * A null argument clears focus, and its group counts as 0, so it closes any mode-30 or
     * mode-40/41 surface. Between items, groups decide: modes 40 and 41 share group 4, so the
     * keyboard stays, while going from 30 to 40 hides the dialog. Re-tapping the same item, or
     * focusing when nothing was focused, only records the item.
     */
    private fun focusChange(newFocusView: IExamMockMode?) {
        if (lastFocusView != null && lastFocusView != newFocusView) {
            // the previous view's group (mode / 10) is compared with the new view's group
            if (lastFocusView!!.mode / 10 != (newFocusView?.mode
                    ?: 0) / 10
            ) {
                // Only modes 30, 40 and 41 own a shared surface; items in other groups are just
                // unfocused.
                if (lastFocusView!!.mode == 30) {
                    requireView().findViewById<ExamMockMode30Dialog>(R.id.mode30Dialog).hide()
                } else if (lastFocusView!!.mode == 40 || lastFocusView!!.mode == 41) {
                    requireView().findViewById<SimpleKeyboard>(R.id.mode40Keyboard).visibility =
                        View.GONE
                }
            }
            lastFocusView?.unfocus()
            lastFocusView = newFocusView
        } else {
            lastFocusView = newFocusView
        }
    }

    /**
     * The listener watches touches without taking them, since it always returns false, so
     * scrolling still works. A tap is recognised only on ACTION_UP, when both axes moved less than
     * touchSlop from the ACTION_DOWN point.
     */
    private fun initRecyclerViewTouchListener() {
        requireView().findViewById<GpRecyclerView>(R.id.examMockRecyclerView).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            var downY: Float = 0f      //按下时的y坐标
            var downX: Float = 0f      //按下时的x坐标

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    downX = e.x
                    downY = e.y
                } else if (e.action == MotionEvent.ACTION_UP) {
                    if ((Math.abs(e.x - downX)) < touchSlop
                        && (Math.abs(e.y - downY)) < touchSlop
                    ) {
                        // The child under the finger gets focus only if it is itself an
                        // IExamMockMode; taps anywhere else leave focus unchanged.
                        val any = rv.findChildViewUnder(e.x, e.y)
                        if (any is IExamMockMode) {
                            focusChangeListener(any)
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

        })
    }

    /**
     * Clears focus before leaving, so an open dialog or keyboard is closed and the focused item is
     * unfocused.
     */
    override fun beforeToCataloguePage() {
        super.beforeToCataloguePage()
        focusChange(null)
    }

    override fun toQuestionIndex(index: Int) {
        vm.toQuestionIndex(index)
    }

    override fun getScore() = vm.getScore()

    override fun getUserResult() = vm.getUserResult()

    /**
     * If the focused item's input surface is visible, the back press is used up clearing that
     * focus. Only when no surface is visible is it passed on to the view model.
     */
    fun onBackPressed() {
        if (lastFocusView != null && lastFocusView!!.mode == 30) {
            if (view?.findViewById<ExamMockMode30Dialog>(R.id.mode30Dialog) != null
                && view?.findViewById<ExamMockMode30Dialog>(R.id.mode30Dialog)?.visibility == View.VISIBLE
            ) {
                view?.findViewById<ExamMockMode30Dialog>(R.id.mode30Dialog)?.visibility =
                    View.GONE
                lastFocusView?.unfocus()
                lastFocusView = null
                return
            }
        } else if (lastFocusView != null && (lastFocusView!!.mode == 40 || lastFocusView!!.mode == 41)) {
            if (view?.findViewById<SimpleKeyboard>(R.id.mode40Keyboard) != null
                && view?.findViewById<SimpleKeyboard>(R.id.mode40Keyboard)?.visibility == View.VISIBLE
            ) {
                lastFocusView?.unfocus()
                lastFocusView = null
                return
            }
        }
        vm.onBackPressed()
    }

    /**
     * The screen is kept on only while the fragment is resumed; onPause clears the flag again.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
