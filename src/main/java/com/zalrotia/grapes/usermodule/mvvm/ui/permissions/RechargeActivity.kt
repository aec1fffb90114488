/*
 * Shows a recharge screen where the user picks one product from the list in vm().uiMenu and one of
 * three pay ways, then starts a payment through PayFlowLauncher. Views, click streams and the menu
 * observer are all set up inside the asyncSetContentView callback. The selected index and the
 * three checkboxes together decide whether the recharge button is enabled. startPay's last
 * callback stores a pending order, each onResume queries that order's status, and payDone clears
 * it and closes the screen.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.adapter.RechargeMenuAdapter
import com.zalrotia.grapes.usermodule.alipay.PayFlowLauncher
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.order.PayOrder
import com.zalrotia.grapes.usermodule.constants.PayWays
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.RechargeActivityVM
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpCheckbox
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.usermodule_activity_recharge.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Route(path = "/usermodule_arouter/RechargeActivity")
@io.github.aldevik.annotations.ModuleSpec(target = AppScope::class)
@io.github.aldevik.annotations.ViewModelSpec(viewModel = RechargeActivityVM::class, repository = ViewModelFactory::class)
class RechargeActivity : BaseActivity<RechargeActivityVM>() {

    @Inject
    lateinit var userApi: UserApi
    @Inject
    lateinit var commonService: CommonService
    @Inject
    lateinit var netStatusHelper: NetStatusHelper

    /**
     * Position of the chosen product in vm().uiMenu, null until a row is tapped. The same LiveData
     * is passed to RechargeMenuAdapter, so both share one selection.
     */
    private val selectedMenuItemIndex = MutableLiveData<Int>()
    /**
     * Pending order from startPay. While it is non-null, every onResume queries its status.
     * payDone resets it to null.
     */
    private var order: PayOrder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The three setup steps run in this order inside the callback, so the views they use come
        // from the layout passed here.
        asyncSetContentView(R.layout.usermodule_activity_recharge) {
            initViews()
            initClicks()
            fetchData()
        }
    }

    private fun initViews() {
        alipayTxt.drawableLeft(GpIcons.GP_ALIPAY, R.color.charge_alipay_color)
        wechatPayTxt.drawableLeft(GpIcons.GP_WECHAT, R.color.charge_wechat_pay_color)
        qqpayTxt.drawableLeft(GpIcons.GP_QQ, R.color.charge_qqpay_color)
        // The whole agreement title is coloured green, from index 0 to its length, and then
        // appended after the plain prefix.
        val protocolText = SpannableString("《青木充值及增值服务协议》").also {
            it.setSpan(ForegroundColorSpan(ColorResolver.getColor(this, R.color.green_btn_bg_color)), 0, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        protocolTxt.text = TextUtils.concat("充值即同意", protocolText)
    }

    /**
     * Sets a 30dp icon, tinted with the given colour, as the left drawable and clears the top,
     * right and bottom drawables.
     */
    private fun GpTextView.drawableLeft(icon: IIcon, @ColorRes colorRes: Int){
        this.setCompoundDrawables(IconicsDrawable(this@RechargeActivity, icon).colorRes(colorRes).sizeDp(30), null, null, null)
    }

    private fun initClicks() {
        // throttleFirst keeps only the first tap in each 5-second window. The navigation result is
        // cast to a nullable type, so if there is no dispatcher the tap does nothing.
        RxView.clicks(protocolTxt)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe {
                    (ARouter.getInstance().build("/webmodule_arouter/WebDispatcher").navigation() as WebDispatcher?)
                            ?.dispatch(application, "http://m.vendor.example/app/protocol.html", { })
                }
        RxView.clicks(recharge)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Payment starts only once a product is chosen. The event below is tracked for
                    // every tap that passes the 2-second throttle, chosen or not.
                    if (selectedMenuItemIndex.value != null) {
                        if (netStatusHelper.isConnected())
                            // Pay ways are checked in a fixed order: Alipay, then WeChat,
                            // otherwise QQ. QQ is also the result when no box is checked, but
                            // checkSubmitBtnEnable keeps the button disabled in that case.
                            toRecharge(if (alipayCheckbox.isChecked) PayWays.Alipay else if (wechatPayCheckbox.isChecked) PayWays.WechatPay else PayWays.QQPay, selectedMenuItemIndex.value!!)
                        else
                            toast(getString(R.string.net_bad))
                    }
                    EventTracker.trackEvent(this, "点击充值")
                }
        // RxBinding's checkedChanges also emits the current state on subscribe, so each box runs
        // changeCheckedbox once during setup.
        RxCompoundButton.checkedChanges(alipayCheckbox)
                .subscribe {
                    changeCheckedbox(alipayCheckbox)
                }

        RxCompoundButton.checkedChanges(wechatPayCheckbox)
                .subscribe {
                    changeCheckedbox(wechatPayCheckbox)
                }

        RxCompoundButton.checkedChanges(qqpayCheckbox)
                .subscribe {
                    changeCheckedbox(qqpayCheckbox)
                }

        // A tap on a label goes through performClick on its checkbox, so the checkbox's own change
        // stream handles it.
        RxView.clicks(alipayTxt)
                .subscribe {
                    alipayCheckbox.performClick()
                }

        RxView.clicks(wechatPayTxt)
                .subscribe {
                    wechatPayCheckbox.performClick()
                }

        RxView.clicks(qqpayTxt)
                .subscribe {
                    qqpayCheckbox.performClick()
                }
    }

    private fun fetchData() {
        // Each non-null menu list rebuilds the RecyclerView setup and a new adapter bound to the
        // shared selection.
        vm().uiMenu.observe(this, Observer {
            if (it != null) {
                rechargeMenu.layoutManager = LinearLayoutManager(this)
                rechargeMenu.setHasFixedSize(true)
                rechargeMenu.addItemDecoration(getRechargeMenuDivider())
                rechargeMenu.adapter = RechargeMenuAdapter(this, this@RechargeActivity, it, selectedMenuItemIndex).also {
                    it.setOnItemClickListener { adapter, view, position ->
                        selectedMenuItemIndex.value = position
                        checkSubmitBtnEnable()
                    }
                }
            }
        })
    }

    /**
     * Makes the three boxes act like radio buttons. When one becomes checked, the other two are
     * set false, which fires their own streams again with an unchecked state, so those calls only
     * recompute the button. Unchecking the current box leaves none checked.
     */
    private fun changeCheckedbox(checkbox: GpCheckbox) {
        if (checkbox.isChecked) {
            alipayCheckbox.isChecked = alipayCheckbox == checkbox
            wechatPayCheckbox.isChecked = wechatPayCheckbox == checkbox
            qqpayCheckbox.isChecked = qqpayCheckbox == checkbox
        }
        checkSubmitBtnEnable()
    }

    private fun getRechargeMenuDivider() : DividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also {
        it.setDrawable(ColorResolver.getDrawable(this, R.drawable.drawable_divide)!!)
    }

    private fun checkSubmitBtnEnable() {
        // For example, index 2 with WeChat checked gives enabled. An index of null, or no box
        // checked, gives disabled.
        recharge.isEnabled = (selectedMenuItemIndex.value != null && selectedMenuItemIndex.value!! >= 0) && (alipayCheckbox.isChecked || wechatPayCheckbox.isChecked || qqpayCheckbox.isChecked)
    }

    override fun onResume() {
        super.onResume()
        // Check the pending order, if any, once the activity is in front again
        Schedulers.io().scheduleDirect({
            // Only a stored pending order is queried. Any loading indicator is hidden first.
            if (order != null) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    hideLoading()
                }
                PayFlowLauncher.queryOrder(this@RechargeActivity,
                        commonService,
                        userApi.getToken(),
                        order!!,
                        { msg ->
                            AndroidSchedulers.mainThread().scheduleDirect {
                                showLoading(msg)
                            }
                        },
                        {
                            AndroidSchedulers.mainThread().scheduleDirect {
                                hideLoading()
                            }
                        },
                        { msg ->
                            AndroidSchedulers.mainThread().scheduleDirect {
                                toast(msg)
                            }
                        },
                        {
                            // payDone does its own main-thread post, so it is called directly
                            // here.
                            payDone()
                        }
                )
            }
        }, 200L, TimeUnit.MILLISECONDS)
    }

    /**
     * selectedProductIndex is an adapter position into the same uiMenu list, so it picks the
     * product that was shown in that row.
     */
    private fun toRecharge(payWay: PayWays, selectedProductIndex: Int) {
        PayFlowLauncher.startPay(this@RechargeActivity,
                commonService,
                userApi.getToken(),
                payWay,
                vm().uiMenu.value!![selectedProductIndex],
                { msg ->
                    AndroidSchedulers.mainThread().scheduleDirect {
                        showLoading(msg)
                    }
                },
                {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        hideLoading()
                    }
                },
                { msg ->
                    AndroidSchedulers.mainThread().scheduleDirect {
                        toast(msg)
                    }
                },
                {
                    payDone()
                },
                {
                    // Keeping the returned order lets the next onResume query its status.
                    order = it
                })
    }

    private fun payDone() {
        // Clearing the order first stops a later onResume from querying a finished payment.
        order = null
        // Toast and finish are posted to the main thread because the pay callbacks may arrive on
        // another thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            toast("支付完成")
            finish()
        }
    }
}
