/*
 * Hosts a conversation screen whose view model is loaded from the ids and strings in the launching
 * intent, and whose fragments are swapped into one container. Subclasses supply the concrete view
 * model type and may extend initView. The view model drives the screen through two LiveData
 * streams: a wrong-answer count that shows a timed dialog before the next conversation is
 * requested, and a reset signal that covers the container with a tap-to-reload error view. The
 * screen stays on only while resumed, and the injected player is released on destroy.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.BaseConversationVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpFrameLayout
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.GpEmptyView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BaseConversationActivity<T : BaseConversationVM> : BaseActivity<T>(), ConversationListener {

    @Inject
    lateinit var exoPlayer: SimpleExoPlayer
    @Inject
    lateinit var dataSource: ExtractorMediaSource.Factory

    // Shown on network failure; tapping it reloads and removes the view again
    private val errorView: GpEmptyView by lazy {
        val emptyView = GpEmptyView(
            this,
            R.drawable.empty_bad_net,
            getString(R.string.empty_bad_net1),
            "点击屏幕重新加载"
        )
        emptyView.setOnClickListener {
            vm.reInit()
            // The view is only detached when attached, so a tap after removal does not fail on a
            // null parent.
            if (emptyView.parent != null) {
                (emptyView.parent as ViewGroup).removeView(emptyView)
            }
        }
        emptyView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listenmodule_activity_conversation)

        window.setBackgroundDrawable(ColorResolver.getColorDrawable(this, R.color.normal_foreground_color))

        initView()

        // Without an intent or extras these fall back to an empty id array and a group id of -1.
        // If extras exist but lack the group key, Bundle.getLong returns 0 instead.
        val articleIds = intent?.extras?.getLongArray("key_article_id") ?: LongArray(0)
        val groupId = intent?.extras?.getLong("key_article_group_id") ?: -1L
        val afterData = intent?.extras?.getString("key_after_data")
        val selectIds = intent?.extras?.getString("key_select_ids")
        // initView runs first, so both observers are registered before the view model starts
        // loading.
        vm.init(articleIds, groupId, afterData, selectIds)
    }

    open fun initView() {
        // Shows the number of wrong answers for three seconds, then continues
        vm.errorLiveData.observe(this, Observer {
            // A null count is ignored and shows no dialog.
            var errorNum = it ?: return@Observer
            val errorDialog = ConfirmDialog.Builder()
                .withImageRes(R.drawable.girl_angry)
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withDesc("啊哦，有" + errorNum + "道题目答错了\n快去订正错题吧")
                .withDescGravity(Gravity.CENTER)
                .build(this@BaseConversationActivity)
            errorDialog.show()
            // The dialog cannot be cancelled by the user, so this timer is what closes it; the
            // next conversation is requested after three seconds either way.
            // The pending timer and the dialog end with the activity.
            bindLifeCycle(Disposables.fromAction {
                if (errorDialog.isShowing) {
                    errorDialog.dismiss()
                }
            })
            bindLifeCycle(AndroidSchedulers.mainThread()
                .scheduleDirect({
                    if (errorDialog.isShowing) {
                        errorDialog.dismiss()
                    }
                    // This runs only after the three seconds have passed, so every wrong-answer
                    // dialog delays the next conversation by that long.
                    vm.getConversation()
                }, 3L, TimeUnit.SECONDS))
        })
        // Each signal adds the same lazily created errorView instance. It must be detached by its
        // click handler before the next signal, because ViewGroup.addView rejects a child that
        // already has a parent.
        vm.resetFragmentLiveData.observe(this, Observer {
            findViewById<GpFrameLayout>(R.id.conversationContainer).addView(
                errorView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        })
    }

    /**
     * The fragment goes into the same container that holds errorView. The commit is not executed
     * immediately.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.conversationContainer, fragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the screen is kept on only while the activity is in the
        // foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the superclass teardown, so nothing may use exoPlayer after
        // this point.
        exoPlayer.release()
    }
}
