/*
 * Shows a bottom-anchored dialog that unlocks the feature identified by the "PERMISSION" extra,
 * either through a free trial or by paying from the user's zmd balance. Each onResume asks the
 * view model to start the trial or load the purchase items. Its LiveData results come back through
 * observers that either fill the list or finish with RESULT_OK or RESULT_CANCELED. The content
 * stays hidden and undimmed until items arrive, then slides in. The pay button checks the selected
 * plan's price against the balance before calling payWithZmd.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions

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
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.errorWithStackTrace
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.adapter.VipPayMenuAdapter
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionWithZmdDialogActivityVM
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.Observable
import io.reactivex.functions.Consumer

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = OpenPermissionWithZmdDialogActivityVM::class, repository = ViewModelFactory::class)
class OpenPermissionWithZmdDialogActivity : BaseActivity<OpenPermissionWithZmdDialogActivityVM>() {

    private var permissionId: Long = 0L
    private var freeTry: Boolean = false
    /**
     * Shared with VipPayMenuAdapter; a click stores the adapter position here, and the pay handler
     * reads it back as an index into vipItems.list.
     */
    private val selectedMenuItemIndex = MutableLiveData<Int>()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dim 0 and a GONE content view keep the window invisible until showLayout runs, so a null
        // item result finishes without anything being seen.
        window.setDimAmount(0f)
        setDialogStyle(UiUtil.getScreenW())
        getParentContentView().visibility = View.GONE
        setContentView(R.layout.usermodule_dialog_open_permission_with_zmd)
        setFinishOnTouchOutside(true)
        initWithIntent(intent)
        initClicks()
        initBars2()
    }

    // Pins the dialog window to the bottom centre of the screen
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = windowManager
        val decorView = window.decorView
        val params = window.decorView.layoutParams as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        manager.updateViewLayout(decorView, params)
    }

    override fun defaultConfig() {
        setStatusBarVisible(View.GONE)
        setToolbarVisible(false)
    }

    private fun initWithIntent(intent: Intent) {
        // getLong falls back to 0 when the extra is absent.
        permissionId = intent.extras.getLong("PERMISSION")
        freeTry = intent.extras.getBoolean("FREE_TRY", false)
    }

    private fun initClicks() {
        RxView.clicks(findViewById<GpButton>(R.id.recharge))
                .subscribe {
                    startActivity(Intent(this@OpenPermissionWithZmdDialogActivity, RechargeActivity::class.java))
                    EventTracker.trackRechargeEvent(this@OpenPermissionWithZmdDialogActivity, "扩展包进入")
                }
    }

    /**
     * Runs on every resume, including the return from RechargeActivity, so items and the balance
     * are reloaded or the trial is retried each time.
     */
    override fun onResume() {
        super.onResume()
        if (freeTry) {
            vm.startFreeTry(permissionId)
        } else {
            vm.loadVipItems(permissionId)
        }
    }

    private fun initBars2() {
        vm.vipItems().observe(this, Observer {
            // A null item result is treated as failure and cancels the dialog.
            if (null != it) {
                initLayout(it)
            } else {
                finishWithResult(false)
            }
        })

        vm.freeTryResult().observe(this, Observer {
            // Comparing with true maps a null result to false, giving RESULT_CANCELED.
            finishWithResult(true == it)
        })

        vm.payResult().observe(this, Observer {
            finishWithResult(true == it)
        })
    }

    private fun initLayout(vipItems: VipItemsBean) {
        findViewById<GpTextView>(R.id.zmdLeft).text = "当前您拥有${vipItems.zmd}知米豆"
        findViewById<GpRecyclerView>(R.id.vipItemList).layoutManager = LinearLayoutManager(this@OpenPermissionWithZmdDialogActivity)
        findViewById<GpRecyclerView>(R.id.vipItemList).setHasFixedSize(true)

        // Keeps only items whose product_type equals permissionId.toInt(), collects them into one
        // list and builds the adapter once from it. vipItems.zmd must be non-null, because the !!
        // throws otherwise.
        Observable.fromIterable(vipItems.list)
                .filter { it.product_type == permissionId.toInt() }
                .compose(RxUtils.applyFLTransformer())
                .toList()
                .subscribe(Consumer {
                    val adapter = VipPayMenuAdapter(this@OpenPermissionWithZmdDialogActivity,
                            this@OpenPermissionWithZmdDialogActivity, it, selectedMenuItemIndex, vipItems.zmd!!)
                    adapter.setOnItemClickListener { _, _, position ->
                        selectedMenuItemIndex.value = position
                        checkSubmitBtnEnable()
                    }
                    findViewById<GpRecyclerView>(R.id.vipItemList).adapter = adapter
                    showLayout()
                }, ErrorConsumer)

        RxView.clicks(findViewById<GpButton>(R.id.doPay)).subscribe {
            val selectedIndex = this.selectedMenuItemIndex.value
            // Only an index inside the list goes on to pricing; with 3 items, index 3 or a null
            // selection is skipped.
            if (vipItems.list != null && selectedIndex != null && selectedIndex >= 0 && selectedIndex < vipItems.list.size) {
                val selectedPlan = vipItems.list[selectedIndex]
                // Price 50 with a balance of 80 calls payWithZmd; price 100 shows the not-enough
                // toast instead.
                if (selectedPlan.salePrice!! <= vipItems.zmd!!) {
                    vm.payWithZmd(selectedPlan.id!!, permissionId)
                } else {
                    toast(getString(R.string.zmd_not_enough_toast))
                }
            }

            // Tracked on every click, whether or not a payment was attempted.
            EventTracker.trackPayEvent(this, "确认支付")
        }

    }

    private fun showLayout() {
        // Dimming is turned on only now, together with the reveal.
        this@OpenPermissionWithZmdDialogActivity.window.setDimAmount(0.5f)
        val parent = getParentContentView()
        // Slides the content up from below its own height
        val y = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        // Starting at 1.0 of its own height, the content rises into place over 300 ms while
        // decelerating.
        y.duration = 300
        y.interpolator = DecelerateInterpolator(2.0f)
        parent.startAnimation(y)
        getParentContentView().visibility = View.VISIBLE

    }


    private fun checkSubmitBtnEnable() {
        // The button is enabled only once an item has been clicked and the stored index is 0 or
        // more.
        findViewById<GpButton>(R.id.doPay).isEnabled = null != selectedMenuItemIndex.value && selectedMenuItemIndex.value!! >= 0
    }

    override fun onBackPressed() {
        // Setting RESULT_CANCELED explicitly gives the caller a defined result when the user backs
        // out.
        this@OpenPermissionWithZmdDialogActivity.setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Logs errors from the item-list chain; the layout then stays hidden.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            errorWithStackTrace(throwable)
        }
    }

    private fun finishWithResult(success: Boolean) {
        // Every finish path passes through here, so the caller always receives RESULT_OK or
        // RESULT_CANCELED.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }
}
