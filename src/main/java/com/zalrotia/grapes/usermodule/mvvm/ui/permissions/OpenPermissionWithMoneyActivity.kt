/*
 * Activity for buying or renewing the card. It draws the screen from three view-model streams: a
 * price list, an optional broadcast banner and the user's permission state. Tapping a price opens
 * a pay-way dialog and starts payment through PayFlowLauncher. That call stores the returned order
 * in `order`, which onResume re-queries after a 200 ms delay, so the result is checked when the
 * user comes back from paying. A confirmed payment clears the order and asks the view model to
 * refresh the permission, which relabels the screen. The menu opens the history page, and the
 * banner's share button posts a link and reports a successful share back to the view model.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.transition.Fade
import android.support.transition.Slide
import android.support.transition.TransitionSet
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.adapter.OpenPermissionWithMoneyAdapter
import com.zalrotia.grapes.usermodule.alipay.PayFlowLauncher
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.usermodule.bean.order.PayOrder
import com.zalrotia.grapes.usermodule.constants.PayWays
import com.zalrotia.grapes.usermodule.mvvm.ui.view.RechargeBottomSheetDialog as RechargePayWayDialog
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionWithMoneyVM
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.GpView
import com.jakewharton.rxbinding2.view.RxView
import com.mikepenz.iconics.IconicsDrawable
import com.umeng.socialize.ShareAction
import com.umeng.socialize.ShareContent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

//畅听卡的开通页面
@Route(path = "/usermodule_arouter/OpenPermissionWithMoneyActivity")
@ViewModelSpec(
    viewModel = OpenPermissionWithMoneyVM::class,
    repository = ViewModelFactory::class
)
@ModuleSpec(target = AppScope::class)
class OpenPermissionWithMoneyActivity : BaseActivity<OpenPermissionWithMoneyVM>() {

    /**
     * Injected; supplies the token used in payment, order query, history and share requests, plus
     * the avatar and nickname.
     */
    @Inject
    lateinit var userApi: UserApi

    /**
     * Passed to PayFlowLauncher for both starting a payment and querying an order.
     */
    @Inject
    lateinit var commonService: CommonService

    /**
     * Checked only when a pay way is chosen; when offline, a toast is shown and no payment starts.
     */
    @Inject
    lateinit var netStatusHelper: NetStatusHelper

    /**
     * Pending order, set by startPay's last callback and cleared by payDone or by the query
     * callback that shows a message; while non-null, every onResume queries its status again.
     */
    private var order: PayOrder? = null

    /**
     * Lazy, so one icon instance is reused each time banner data arrives.
     */
    private val broadcastDrawable by lazy {
        IconicsDrawable(this, GpIcons.GP_GIFT)
            .colorRes(R.color.yellow_text_color)
            .sizeDp(15)
    }

    /**
     * Resolved through ARouter on first menu use and may be null.
     */
    private val webDispatcher by lazy(WebDispatcherProvider)

    /**
     * Created once on the application context; activity results are forwarded to it and it is
     * released in onDestroy.
     */
    private val umShareAPI by lazy {
        UMShareAPI.get(application)
    }

    /**
     * The layout must be set before the three init calls, since each of them looks up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usermodule_activity_open_permission_with_money)

        initViews()
        initClicks()

        fetchData()
    }

    /**
     * Registers three observers; each rebuilds its part of the screen on every emission for as
     * long as the activity is alive.
     */
    private fun fetchData() {
        viewModel.rechargeList.observe(this, Observer { items ->
            if (items == null) {
                return@Observer
            }

            // Hides the refresh hint once a list has arrived.
            findViewById<GpTextView>(R.id.refreshRecycleView).visibility =
                View.GONE
            findViewById<GpRecyclerView>(R.id.recycleView).layoutManager =
                LinearLayoutManager(this)

            findViewById<GpRecyclerView>(R.id.recycleView).setHasFixedSize(true)
            // A new adapter and layout manager are set on every emission of the list.
            val mAdapter =
                OpenPermissionWithMoneyAdapter(this, items)
            // The dialog gets the clicked item's salePrice; network state is checked when a pay
            // way is chosen, not when the row is tapped.
            mAdapter.setOnItemClickListener { _, _, position ->
                val dialog = RechargePayWayDialog(this, items[position].salePrice, { payways ->
                    if (netStatusHelper.isNetworkAvailable) {
                        toRecharge(items[position], payways)
                    } else {
                        toast(getString(R.string.net_bad))
                    }
                })
                dialog.show()
            }
            findViewById<GpRecyclerView>(R.id.recycleView).adapter = mAdapter
        })

        viewModel.listenVipOnlineActivity.observe(this, Observer {
            if (it == null) {
                // A null activity hides the whole banner group.
                findViewById<Group>(R.id.broadcastGroup).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.broadcastGroup).visibility = View.VISIBLE

                // The leading space keeps the text away from the gift icon set just below.
                findViewById<TextView>(R.id.broadcast).text = " ${it.content}"
                findViewById<TextView>(R.id.broadcast).setCompoundDrawablesWithIntrinsicBounds(
                    broadcastDrawable,
                    null,
                    null,
                    null
                )
                findViewById<TextView>(R.id.broadcast).ellipsize = TextUtils.TruncateAt.MARQUEE
                findViewById<TextView>(R.id.broadcast).setSingleLine(true)
                findViewById<TextView>(R.id.broadcast).marqueeRepeatLimit = 5
                // A TextView scrolls its marquee only while selected, so this starts the
                // scrolling, repeated at most 5 times.
                findViewById<TextView>(R.id.broadcast).isSelected = true

                // The banner id is kept on the share button's tag so shareQQResult can report
                // which activity was shared.
                findViewById<GpTextView>(R.id.broadcastShare).tag = it.id
            }
        })

        // A null permission changes nothing. isTrying is checked first, so a trial user gets the
        // trial label even if isEnable is also true; only when both are false does `end` decide
        // between never opened and expired.
        viewModel.listenPermission.observe(this, Observer {
            if (it != null) {
                if (it.isTrying) {
                    //是试用用户
                    findViewById<GpTextView>(R.id.vipState).visibility = View.GONE
                    findViewById<GpTextView>(R.id.vipEndTxt).visibility = View.VISIBLE

                    findViewById<GpButton>(R.id.toRecharge).text = "开通畅听卡"

                    findViewById<GpTextView>(R.id.vipEndTxt).text = "${DateTimeUtil.formatDay(it.end)} 到期"
                } else if (it.isEnable) {
                    //是vip用户
                    findViewById<GpTextView>(R.id.vipState).visibility = View.GONE
                    findViewById<GpTextView>(R.id.vipEndTxt).visibility = View.VISIBLE

                    findViewById<GpButton>(R.id.toRecharge).text = "续期畅听卡"

                    findViewById<GpTextView>(R.id.vipEndTxt).text = "${DateTimeUtil.formatDay(it.end)} 到期"
                } else {
                    // An end of zero or less is treated as never opened; in this branch vipState
                    // stays visible with its text replaced, and vipEndTxt is left as it is.
                    if (it.end <= 0) {
                        //从未开通过vip
                        findViewById<GpTextView>(R.id.vipState).text = "未开通"

                        findViewById<GpButton>(R.id.toRecharge).text = "开通畅听卡"
                    } else {
                        //vip过期了
                        findViewById<GpTextView>(R.id.vipState).visibility = View.GONE
                        findViewById<GpTextView>(R.id.vipEndTxt).visibility = View.VISIBLE

                        findViewById<GpButton>(R.id.toRecharge).text = "续期畅听卡"

                        findViewById<GpTextView>(R.id.vipEndTxt).text = "${DateTimeUtil.formatDay(it.end)} 已到期"
                    }
                }
            }
        })
    }

    /**
     * Runs on the io scheduler after 200 ms, so every UI call inside is posted to the main thread.
     */
    override fun onResume() {
        super.onResume()

        Schedulers.io().scheduleDirect({
            if (order != null) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    // Clears any loading left over from startPay before the query shows its own.
                    hideLoading()
                }

                // The callbacks, in order: show loading with a message, hide loading, show a
                // message, and finish the payment.
                PayFlowLauncher.queryOrder(
                    this,
                    commonService,
                    userApi.getToken(),
                    order!!,
                    {
                        AndroidSchedulers.mainThread().scheduleDirect {
                            showLoading(it)
                        }
                    },
                    {
                        AndroidSchedulers.mainThread().scheduleDirect {
                            hideLoading()
                        }
                    },
                    {
                        // Clearing the order here stops the same order from being queried on every
                        // later resume.
                        order = null
                        AndroidSchedulers.mainThread().scheduleDirect {
                            toast(it)
                        }
                    },
                    { payDone() }
                )
            }
        }, 200, TimeUnit.MILLISECONDS)
    }

    /**
     * Starts payment for the chosen item. The UI callbacks are posted to the main thread whatever
     * thread the launcher calls them on. The last callback stores the created order so onResume
     * can confirm it after the user returns.
     */
    private fun toRecharge(bean: RechargeMenuSingleItemBean, payWays: PayWays) {
        PayFlowLauncher.startPay(
            this,
            commonService,
            userApi.getToken(),
            payWays,
            bean,
            {
                AndroidSchedulers.mainThread().scheduleDirect {
                    showLoading(it)
                }
            },
            {
                AndroidSchedulers.mainThread().scheduleDirect {
                    hideLoading()
                }
            },
            {
                AndroidSchedulers.mainThread().scheduleDirect {
                    toast(it)
                }
            },
            { payDone() },
            { order = it })
    }


    /**
     * Clearing the order first stops onResume from querying again; the permission refresh then
     * reaches the listenPermission observer, which relabels the screen.
     */
    private fun payDone() {
        order = null
        viewModel.refreshPermission(true)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.usermodule_pay_with_money_history, menu);
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The history item opens a page with the user's token in its query through the web
        // dispatcher, ignoring the result string.
        return if (item.itemId == R.id.history) {
            webDispatcher?.apply {
                openUrl(
                    application,
                    "http://stage.example:3000/grapes/transactions.html?t=${userApi.getToken()}",
                    NoOpStringCallback
                )
            }
            // The item counts as handled even when no dispatcher was found and nothing opened.
            true
        } else super.onOptionsItemSelected(item)

    }


    private fun initViews() {
        userApi.setAvatar(findViewById<GpImageView>(R.id.avatar))
        findViewById<GpTextView>(R.id.nickName).text = userApi.getNickname()
    }

    private fun initClicks() {
        // Tapping the root layout hides the price list and brings back the recharge button.
        RxView.clicks(findViewById<GpConstraintLayout>(R.id.constraintLayout))
            .subscribe {
                setCardPriceVisibility(false)
            }

        // Pads the list's top by the measure view's current height so rows start below it, then
        // reveals the list in place of the button.
        RxView.clicks(findViewById<GpButton>(R.id.toRecharge))
            .subscribe {
                findViewById<GpRecyclerView>(R.id.recycleView).setPadding(
                    0,
                    findViewById<GpView>(R.id.recycleViewPaddingTopMeasure).height,
                    0,
                    0
                )
                setCardPriceVisibility(true)
            }

        // Each click passes through the loading transformer and a storage permission request
        // before sharing.
        RxView.clicks(findViewById<GpTextView>(R.id.broadcastShare))
            .compose(RxUtils.LoadingTransformer.transformer())
            .compose(
                com.tbruyelle.rxpermissions2.RxPermissions(this).ensure(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
            .subscribe {
                share2QQ()
            }
    }

    private fun share2QQ() {
        // Sharing stops with a toast unless the app for the QZONE platform is installed.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.QZONE)) {
            toast("没有安装QQ呢，请安装QQ后再分享")
            return
        }

        // Only a completed share counts as success; cancel and error both report false.
        val shareListener = object : UMShareListener {
            override fun onResult(media: SHARE_MEDIA?) {
                shareQQResult(true)
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                shareQQResult(false)
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                shareQQResult(false)
                throwable?.printStackTrace()
            }

            override fun onStart(media: SHARE_MEDIA?) {
            }
        }

        val content = ShareContent()
        // The shared link carries the user's token in its query.
        val umWeb = UMWeb("http://stage.example:3000/activity/qqshare?t=${userApi.getToken()}")
        umWeb.title = "我在青柠中学英语学习效率倍增，快加入我一起吧。"
        umWeb.setThumb(UMImage(this, R.drawable.logo_for_share))  //缩略图
        umWeb.description = "   "
        content.mMedia = umWeb


        val action = ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
            .setShareContent(content)

        // The result arrives later through shareListener, after onActivityResult hands it to the
        // share SDK.
        umShareAPI.doShare(this, action, shareListener)
    }

    /**
     * Reports to the view model only when sharing succeeded and a banner id is on the tag; the tag
     * is set only after banner data has arrived.
     */
    private fun shareQQResult(ok: Boolean) {
        if (ok
            && findViewById<GpTextView>(R.id.broadcastShare).tag != null &&
            findViewById<GpTextView>(R.id.broadcastShare).tag.toString().isNotEmpty()
        ) {
            viewModel.shareDone(findViewById<GpTextView>(R.id.broadcastShare).tag as Long)
        }
    }

    /**
     * The list slides from the top and the button fades, and the two always take opposite
     * visibility: showPrice true shows the list and hides the button, false does the reverse.
     */
    private fun setCardPriceVisibility(showPrice: Boolean) {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Slide(Gravity.TOP).addTarget(findViewById<GpRecyclerView>(R.id.recycleView)))
            .addTransition(Fade().addTarget(findViewById<GpButton>(R.id.toRecharge)))
        TransitionHelper.applyTransition(findViewById<GpConstraintLayout>(R.id.constraintLayout), transitionSet) {
            findViewById<GpRecyclerView>(R.id.recycleView).visibility =
                if (showPrice) View.VISIBLE else View.GONE
            findViewById<GpButton>(R.id.toRecharge).visibility =
                if (showPrice) View.GONE else View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK receives results from the sharing app here; without this the share
        // listener is not called.
        umShareAPI.onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the share SDK's hold on this activity.
        umShareAPI.release()
    }
}
