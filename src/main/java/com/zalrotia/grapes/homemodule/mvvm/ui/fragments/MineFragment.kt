/*
 * Renders the user's profile screen. It inflates a data-bound layout, sends clicks on background
 * views to MineFragmentVM actions, logs an analytics event for each click, and binds the view
 * model's LiveData to texts and group visibility. onActivityCreated wires clicks and observers
 * only after onCreateView has produced the view that the synthetic view references resolve
 * against. The user-info screen is opened with USERINFO_REQUEST_CODE. onActivityResult reloads the
 * avatar and/or nickname according to boolean extras returned by that screen.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.databinding.FragmentMineBinding
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SettingActivity
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment.MineFragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.jakewharton.rxbinding2.view.RxView
import com.mikepenz.iconics.IconicsDrawable
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homemodule_fragment_mine.*
import javax.inject.Inject

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = MineFragmentVM::class, factory = ViewModelFactory::class)
class MineFragment : BaseFragment<MineFragmentVM>() {

    /**
     * onActivityResult compares against this code to recognise results from the user-info screen
     * opened in initClicks.
     */
    val USERINFO_REQUEST_CODE = 10088

    /**
     * Read inside the listenVipInfo observer, so injection must have happened before that LiveData
     * delivers a value.
     */
    @Inject
    lateinit var userApi: UserApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is never invoked, so neither the settings item nor
        // the guideline offset would be applied.
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<FragmentMineBinding>(inflater, R.layout.homemodule_fragment_mine, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClicks()
        fetchData()

        // The expand group is forced visible only when logging is switched on; otherwise it keeps
        // whatever visibility the layout declares.
        if (LogSwitch.isEnabled()) {
            expandGroup.visibility = View.VISIBLE
        }
    }

    private fun initClicks() {
        // Every click stream below follows the same pattern: it passes through
        // RxUtils.clickTransformer, calls one view-model handler, then records an EventTracker
        // event with a fixed label.
        RxView.clicks(wordBookBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onWordBookClick()
                    EventTracker.trackEvent(activity as Context, "词汇本")
                }

        RxView.clicks(statisticalBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onStatisticalClick()
                    EventTracker.trackEvent(activity as Context, "学情分析")
                }

        RxView.clicks(expandBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onExpandClick()
                    EventTracker.trackEvent(activity as Context, "拓展包")
                }

        RxView.clicks(zhimiBeanBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onBeanClick()
                    EventTracker.trackEvent(activity as Context, "青果豆")
                }

        RxView.clicks(listenVipBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onListenVipClick()
                    EventTracker.trackEvent(activity as Context, "畅听卡")
                }

        RxView.clicks(userInfoBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    // Opens the user-info screen through its ARouter path with the request code
                    // rather than through the view model, so its result comes back to
                    // onActivityResult.
                    ARouter.getInstance().build("/usermodule_arouter/UserInfoActivity").navigation(activity, USERINFO_REQUEST_CODE)
                    EventTracker.trackEvent(activity as Context, "个人信息")
                }

        RxView.clicks(homeworkBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onHomeworkClick()
                    EventTracker.trackEvent(activity as Context, "作业记录")
                }

        RxView.clicks(classFeedbackBg)
                .compose(RxUtils.clickTransformer())
                .subscribe {
                    viewModel.onClassFeedbackClick()
                    EventTracker.trackEvent(activity as Context, "课程反馈")
                }
    }

    private fun fetchData() {
        // Observers are bound to this fragment's lifecycle, and null values are ignored, so the
        // text keeps its previous content.
        viewModel.nickName.observe(this, Observer {
            it?.let {
                nickName.text = it
            }
        })

        viewModel.studentId.observe(this, Observer {
            it?.let {
                // The literal digits 11 are placed before the id, so an id of 2345 is displayed as
                // 112345 after the label.
                studentId.text = "学号: 11$it"
            }
        })

        viewModel.loadAvatar(avatar)

        // The pair holds the listen card in first (isEnable, end) and an online activity in second
        // (startTime, endTime, id). The activity check wins and returns early; for example, with
        // start 100, end 200, now 150 and no reward today, the card state is never shown.
        viewModel.listenVipInfo.observe(this, Observer {
            it?.let {
                val timestamp = DateTimeUtil.getBeijingTimestamp()
                // Online activity is running and its reward has not been claimed yet
                if (it.second.startTime < timestamp
                        && timestamp < it.second.endTime
                        && !userApi.isTodayRewardedOnlineActivity(it.second.id)) {
                    listenVipSubTxt.text = "免费领"
                    return@Observer
                }

                // An active card shows the time left from now until end. An inactive card with end
                // <= 0 gets the first-time label, while a positive end gets the renewal label.
                if (it.first.isEnable) {
                    listenVipSubTxt.text = "还剩" + DateTimeUtil.formatTimeDiff(DateTimeUtil.getBeijingTimestamp(), it.first.end)
                } else {
                    listenVipSubTxt.text = if (it.first.end <= 0) "马上开通" else "马上续期"
                }
            }
        })

        viewModel.showClassFeedback.observe(this, Observer {
            // Comparing with true treats a null value as false, so the group is hidden.
            if (it == true) {
                classFeedbackGroup.visibility = View.VISIBLE
            } else {
                classFeedbackGroup.visibility = View.GONE
            }
        })

        viewModel.showHomework.observe(this, Observer {
            if (it == true) {
                homeworkGroup.visibility = View.VISIBLE
            } else {
                homeworkGroup.visibility = View.GONE
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.homemodule_setting, menu)
        // Replaces the menu item's icon with an icon-font drawable in the normal foreground
        // colour, sized for the action bar.
        menu.findItem(R.id.action_settting).icon =
                IconicsDrawable(activity)
                        .icon(GpIcons.GP_SETTING)
                        .colorRes(R.color.normal_foreground_color)
                        .actionBar()

        // Moves the top guideline down by status bar height plus toolbar height so content starts
        // below both; context!! throws if the fragment is detached.
        guideline_top.setGuidelineBegin(UiUtil.getStatusBarHeight(activity?.window) + UiUtil.getToolBarHeight(context!!))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settting) {
            // Settings is launched directly, and the superclass result is still returned for every
            // item.
            startActivity(Intent(context, SettingActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent or a non-OK result, such as the user backing out, refreshes nothing.
        if (requestCode == USERINFO_REQUEST_CODE && data != null && resultCode == Activity.RESULT_OK) {
            // The two extras are checked independently, so one result can refresh both the avatar
            // and the nickname.
            if (data.getBooleanExtra("updateAvatar", false)) {
                viewModel.loadAvatar(avatar)
            }

            if (data.getBooleanExtra("nicknameUpdated", false)) {
                viewModel.refreshNickName()
            }
        }
    }

}
