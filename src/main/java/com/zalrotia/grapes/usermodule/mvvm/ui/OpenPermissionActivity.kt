/*
 * Shows a bottom-anchored purchase dialog over a screenshot background, letting the user open or
 * trial a permission identified by the "PERMISSION" long extra. On every resume it asks the view
 * model either to start a free trial (when "FREE_TRY" is true) or to load purchasable items. Each
 * of the three view-model LiveData observers ends the activity with RESULT_OK or RESULT_CANCELED,
 * except a non-null item list, which is rendered instead. The index of the selected item is shared
 * between this activity and the menu adapter; the pay button reads it and calls the view model
 * only when the balance covers the price.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.zalrotia.grapes.common.utils.DisplayUtils
import com.zalrotia.grapes.common.rx.RxUtils as SchedulerTransforms
import com.zalrotia.grapes.common.log.ErrorReporter
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.adapter.VipPayMenuAdapter
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.RechargeActivity
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionActivityVM
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * 开通功能 Activity
 */
class OpenPermissionActivity : BaseActivity<OpenPermissionActivityVM>() {
    /**
     * The selected row index; it is handed to the adapter and written by item clicks, so both
     * sides see the same value, and it stays null until a row is clicked.
     */
    private val selectedMenuItemIndex = MutableLiveData<Int>()
    /**
     * Permission id read from the intent, used for the trial call, the item request, the
     * product_type filter and the open call.
     */
    private var permission = 0L
    private var freeTry = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No dimming while items load, so the screenshot background shows unchanged; showLayout
        // raises it to 0.5 once the list is ready.
        window.setDimAmount(0f)
        setScreenBackground(DisplayUtils.getScreenViewBmp())
        // Content stays hidden until showLayout runs after the filtered list is bound.
        getContentLayout().visibility = View.GONE
        setContentView(R.layout.usermodule_dialog_vippay)
        setFinishOnTouchOutside(true)
        initWithIntent(intent)
        initClicks()
        observeViewModel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val windowManager = windowManager //returns the windowManager associated with this window.
        val decorView = window.decorView
        // The decor view's params are changed in place and pushed through updateViewLayout, which
        // pins the window to the bottom, centred horizontally.
        val layoutParams = window.decorView.layoutParams as WindowManager.LayoutParams
        layoutParams.gravity = Gravity.CENTER or Gravity.BOTTOM //alter the gravity of the layout
        windowManager.updateViewLayout(decorView, layoutParams) //make changes effective
    }

    /**
     * Hiding the loading indicator also closes the screen with RESULT_CANCELED.
     */
    override fun hideLoading() {
        setLoadingVisibility(View.GONE)
        setResultAndFinish(false)
    }

    private fun initWithIntent(intent: Intent) {
        // The `!!` throws when the intent has no extras at all, so callers must always pass
        // "PERMISSION".
        permission = intent.extras!!.getLong("PERMISSION")
        freeTry = intent.extras!!.getBoolean("FREE_TRY", false)
    }

    private fun initClicks() {
        RxView.clicks(findViewById<View>(R.id.recharge) as GpButton).subscribe {
            startActivity(Intent(this@OpenPermissionActivity, RechargeActivity::class.java))
            EventTracker.logRechargeEvent(this@OpenPermissionActivity, "扩展包进入")
        }
    }

    /**
     * Runs on each resume, including after returning from RechargeActivity, so the balance and
     * items are requested again.
     */
    override fun onResume() {
        super.onResume()
        if (freeTry) {
            viewModel.freeTryPermission(permission)
        } else {
            viewModel.getPermissionItemsById(permission)
        }
    }

    private fun observeViewModel() {
        viewModel.permissionItems.observe(this, Observer { vipItemsBean ->
            if (vipItemsBean != null) {
                renderVipItems(vipItemsBean)
            } else {
                setResultAndFinish(false)
            }
        })

        // A null result counts as failure, since only an explicit `true` yields RESULT_OK.
        viewModel.openPermissionResult.observe(this, Observer { openResult ->
            setResultAndFinish(openResult == true)
        })

        viewModel.tryPermissionResult.observe(this, Observer { tryResult ->
            if (tryResult == true) {
                setResultAndFinish(true)
            } else {
                setResultAndFinish(false)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun renderVipItems(vipItemsBean: VipItemsBean) {
        (findViewById<View>(R.id.zmdLeft) as GpTextView).text = "当前您拥有${vipItemsBean.zmd}知米豆"
        (findViewById<View>(R.id.vipItemList) as GpRecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById<View>(R.id.vipItemList) as GpRecyclerView).setHasFixedSize(true)
        // Keeps only items whose product_type equals the permission id truncated to Int, for
        // example permission 3L keeps items with product_type 3.
        Observable.fromIterable(vipItemsBean.list).filter {
            it.product_type == permission.toInt()
        }.compose(SchedulerTransforms.ioToMain()).toList().subscribe({ list ->
            val adapterForMenu = VipPayMenuAdapter(this, this, list, selectedMenuItemIndex, vipItemsBean.zmd!!)
            // A click stores the row position and re-evaluates whether the pay button may be
            // enabled.
            adapterForMenu.setOnItemClickListener { _, _, position ->
                selectedMenuItemIndex.value = position
                checkSubmitBtnEnable()
            }
            (findViewById<View>(R.id.vipItemList) as GpRecyclerView).adapter = adapterForMenu
            showLayout()
        }, ErrorLogger)

        RxView.clicks(findViewById<View>(R.id.doPay) as GpButton).subscribe {
            if (vipItemsBean.list != null && selectedMenuItemIndex.value != null && selectedMenuItemIndex.value!! >= 0 && selectedMenuItemIndex.value!! < vipItemsBean.list!!.size) {
                val vipItem = vipItemsBean.list!![selectedMenuItemIndex.value!!]
                // Buying needs salePrice ≤ zmd. For example, price 30 with zmd 50 calls
                // openPermission, while price 60 with zmd 50 shows the toast.
                if (vipItem.salePrice!! <= vipItemsBean.zmd!!) {
                    viewModel.openPermission(vipItem.id!!, permission)
                } else {
                    toast(getString(R.string.zmd_not_enough_toast))
                }
            }
            // The pay event is logged on every click, whether or not a purchase was attempted.
            EventTracker.logPayEvent(this@OpenPermissionActivity, "确认支付")
        }
    }

    private fun showLayout() {
        // 添加阴影
        window.setDimAmount(0.5f)
        val contentLayout = getContentLayout()
        // create moving animation
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f)
        animation.duration = 300
        animation.interpolator = DecelerateInterpolator(2f)
        // execute moving animation
        contentLayout.startAnimation(animation)
        getContentLayout().visibility = View.VISIBLE
    }

    private fun checkSubmitBtnEnable() {
        // Enabled only once an index of 0 or more has been chosen.
        findViewById<GpButton>(R.id.doPay).isEnabled = selectedMenuItemIndex.value != null && selectedMenuItemIndex.value!! >= 0
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun setResultAndFinish(success: Boolean) {
        // Any false outcome maps to RESULT_CANCELED before finishing.
        if (success) setResult(Activity.RESULT_OK) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Error consumer for the item-list subscription; it forwards the throwable to ErrorReporter
     * instead of letting RxJava treat it as unhandled.
     */
    private object ErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(e: Throwable) {
            ErrorReporter.report(e)
        }
    }

}
