/*
 * Hosts the main screen with two bottom-bar tabs that switch between a home fragment and a mine
 * fragment, driven by the view model's current tab value. Tab clicks write 0 or 1 into that value,
 * and its observer updates the selection and shows one fragment while hiding the other. On
 * creation it also requests a picture permission in the background until one attempt succeeds, and
 * it watches the view model's minimum supported version to show a forced or suggested update
 * dialog. Back must be pressed twice within three seconds to exit, and a new intent carrying 2
 * sends the user to login.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.MarketIntentUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.HomeFragment
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.MineFragment
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.HomeActivityVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.widgets.callback.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Route(path = "/homemodule_arouter/HomeActivity")
@ModuleSpec(target = AppScope::class, excludes = [HomeFragment::class, MineFragment::class])
@ViewModelSpec(viewModel = HomeActivityVM::class, repository = ViewModelFactory::class) class HomeActivity : BaseActivity<HomeActivityVM>() {
    @Inject lateinit var userPreference : UserPreference

    @Inject lateinit var userApi : UserApi
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private var existTime = 0L
    /**
     * Lazy, so each fragment is looked up or created once. It is first built when the tab observer
     * or onActivityResult touches it.
     */
    private val homeFragment by lazy { getOrCreateFragment(HomeFragment::class.java.name) }
    private val mineFragment by lazy { getOrCreateFragment(MineFragment::class.java.name) }

    override fun defaultConfig() {
        clearTitle()
        setToolbarCoverContent(R.color.normal_navigation_bar_color)
        setStatusBarVisible(View.VISIBLE)
        hideBackIcon()
        attachContentToTopGuide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homemodule_activity_home)
        setupTabs()
        requestAutoVipPermission()
        observeMinVersion()
    }

    private fun setupTabs() {
        // Clicks only write the tab index. All switching happens in the observer below.
        RxView.clicks(findViewById(R.id.mainBottomBarItem0)).subscribe {
            vm.currentTab().value = 0
        }
        RxView.clicks(findViewById(R.id.mainBottomBarItem1)).subscribe {
            vm.currentTab().value = 1
        }
        findViewById<GpTextView>(R.id.mainBottomBarItem0).text = GpIcons.GP_TAB_HOME.iconText()
        findViewById<GpTextView>(R.id.mainBottomBarItem1).text = GpIcons.GP_TAB_MINE.iconText()
        // The value is set before observing, so the observer's first delivery shows the home tab.
        vm.currentTab().value = 0
        vm.currentTab().observe(this, Observer {
            // Any value other than 1, including null, falls back to the home tab.
            if (it == 1) {
                updateTabSelection(false, true)
                showOnlyFragment(mineFragment, homeFragment)
            } else {
                updateTabSelection(true, false)
                showOnlyFragment(homeFragment, mineFragment)
            }
        })
    }

    private fun getOrCreateFragment(tag: String): Fragment {
        // The lookup by tag reuses a fragment the manager already holds, for example after
        // recreation, rather than adding a duplicate to the container.
        var target = supportFragmentManager.findFragmentByTag(tag)
        if (target == null) {
            // Any tag other than the MineFragment class name yields a HomeFragment.
            target = if (tag == MineFragment::class.java.name) MineFragment() else HomeFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.mainContainer, target, tag)
            // A new fragment starts hidden, and showOnlyFragment decides what is visible.
            transaction.hide(target)
            transaction.commit()
        }
        return target
    }

    private fun updateTabSelection(item0Selected: Boolean, item1Selected: Boolean) {
        findViewById<GpTextView>(R.id.mainBottomBarItem0).isSelected = item0Selected
        findViewById<GpTextView>(R.id.mainBottomBarItem1).isSelected = item1Selected
    }

    private fun showOnlyFragment(visibleFragment: Fragment,vararg invisibleFragments: Fragment) {
        // Show and all hides share one transaction, so the switch is applied together.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(visibleFragment)
        for (f in invisibleFragments) {
            transaction.hide(f)
        }
        transaction.commit()
    }

    override fun onBackPressed() {
        // For example, a press at t shows the hint, and a second press before t+3000 ms closes the
        // activity and flushes the logger.
        if (System.currentTimeMillis() - existTime > 3000) {
            toast("再按一下退出")
            existTime = System.currentTimeMillis()
        } else {
            finish()
            Logger.flush()
        }
    }

    private fun reserved() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the intent or its extras are null, state is null and nothing runs. A missing key
        // gives -1.
        val state = intent?.extras?.getInt("new_intent", -1)
        state?.let {
            when (it) {
                -1 -> reserved()
                1 -> reserved()
                2 -> {
                    // Value 2 opens the login screen and closes this activity.
                    ARouter.getInstance().build("/usermodule_arouter/LoginActivity").navigation(this)
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves menu item handling to other handlers.
        return false
    }

    private fun observeMinVersion() {
        vm.minSupportVersion().observe(this, Observer {
            it?.let {
                var showMsg: String? = null
                var needConfirm: Boolean? = null
                // version code of this build
                val lastVersion = 5
                // The forced check runs first. With forceMinVersion 6 and suggestMinVersion 7, 5 <
                // 6 gives the non-dismissable dialog, and the suggested one is never reached.
                if (lastVersion < it.forceMinVersion) {
                    showMsg = it.forceMinVersionDesc
                    needConfirm = false
                }else if (lastVersion < it.suggestMinVersion) {
                    showMsg = it.suggestMinVersionDesc
                    needConfirm = true
                }
                showMsg?.let {_showMsg ->
                    needConfirm?.let {_needConfirm ->
                        // a suggested update already declined for this version is not shown again
                        if (_needConfirm) {
                            // This compares against the value stored by onCanceled below, which is
                            // the same build number.
                            val lastCanceledVersion = userPreference.getInt("home_app_min_suggest_version")
                            if (lastCanceledVersion == 5) {
                                return@Observer
                            }
                        }
                        // A forced update has an empty cancel label and cannot be cancelled or
                        // dismissed by touching outside. Confirming it opens the market and then
                        // finishes the activity.
                        ConfirmDialog.Builder().withConfirmTxt(if (_needConfirm) "去更新" else "前往应用市场更新")
                            .withCancelTxt(if (_needConfirm) "不不不" else "")
                            .withDesc(_showMsg)
                            .withCanceledOnTouchOutside(_needConfirm)
                            .withCancelable(_needConfirm).withCallback(DialogActionWrapper(
                                onConfirmed = {
                                    val res = MarketIntentUtil.openMarketApp(this, "com.zalrotia.grapes")
                                    if (!res) {
                                        toast("打开应用市场失败,请自行更新软件到最新版本")
                                    }
                                    if (!_needConfirm) {
                                        finish()
                                    }
                                },
                                onCanceled = {
                                    userPreference.setInt("home_app_min_suggest_version", 5)
                                }
                            )).build(this).show()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the mine fragment. This creates it through the lazy delegate if
        // it did not exist yet.
        mineFragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestAutoVipPermission() {
        // The preference read and the permission call run on the IO scheduler after a 100 ms
        // delay, off the main thread.
        Schedulers.io().scheduleDirect (
                {
                    val hasTry = userPreference.getBool("home_app_auto_vip_try",false)
                    if (!hasTry) {
                        userApi.openPermission(this, PermissionType.USE_PIC.code(), true)
                                .subscribe(Consumer {
                                    // The flag is saved only when the permission comes back
                                    // enabled. A disabled result or an error retries on the next
                                    // creation.
                                    if (it.isEnable)
                                        userPreference.setBool("home_app_auto_vip_try",true)
                                },
                                HomeActivityErrorHandler)
                    }
                }, 100, TimeUnit.MILLISECONDS
        )
    }
}
