/*
 * Shows the user's profile fields from the view model's LiveData and opens an editor for each:
 * avatar from the gallery, nickname, mobile, grade and book. Edits come back through
 * onActivityResult, which uploads a picked image or flags a nickname change and then reloads the
 * profile for any RESULT_OK. One result Intent collects the avatar and nickname flags, so the
 * caller gets both if both changed.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.BindMobileActivity
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.UserInfoActivityVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import javax.inject.Inject

/**
 * 个人信息。Answers RESULT_OK with updateAvatar / nicknameUpdated when those changed.
 */
@Route(path = "/usermodule_arouter/UserInfoActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = UserInfoActivityVM::class, repository = ViewModelFactory::class)
class UserInfoActivity : BaseActivity<UserInfoActivityVM>() {

    @Inject
    lateinit var userApi: UserApi

    /**
     * This one Intent is reused for every setResult, so each new flag is added to the earlier ones
     * rather than replacing them.
     */
    private val result = Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usermodule_activity_user_info)
        setCenterTitle("个人信息")
        // Drawn once here, and again each time avatarUpdated fires.
        userApi.setAvatar(findViewById<ImageView>(R.id.userInfoAvatar))
        showText(R.id.userInfoNickname, vm.nickname)
        showText(R.id.userInfoMobile, vm.mobile)
        showText(R.id.userInfoQQ, vm.qqName)
        showText(R.id.userInfoWechat, vm.wechatName)
        showText(R.id.userInfoGrade, vm.grade)
        showText(R.id.userInfoBook, vm.book)
        // Fires after the view model's upload, and the result tells the caller to redraw its
        // avatar too.
        vm.avatarUpdated.observe(this, Observer {
            userApi.setAvatar(findViewById<ImageView>(R.id.userInfoAvatar))
            setResult(Activity.RESULT_OK, result.putExtra("updateAvatar", true))
        })
        findViewById<ImageView>(R.id.userInfoAvatar).setOnClickListener {
            // Any image picker can answer; the picked Uri comes back under REQUEST_AVATAR.
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_AVATAR)
        }
        findViewById<TextView>(R.id.userInfoNickname).setOnClickListener {
            startActivityForResult(Intent(this, ModifyNicknameActivity::class.java), REQUEST_NICKNAME)
        }
        findViewById<TextView>(R.id.userInfoMobile).setOnClickListener {
            // Mobile, grade and book share REQUEST_REFRESH because they need no special handling,
            // only the reload at the end of onActivityResult.
            startActivityForResult(Intent(this, BindMobileActivity::class.java), REQUEST_REFRESH)
        }
        findViewById<TextView>(R.id.userInfoGrade).setOnClickListener {
            // Routed by path, so this module needs no class reference, and navigation with a
            // request code brings the result back here.
            ARouter.getInstance().build("/usermodule_arouter/ChooseGradeActivity").navigation(this, REQUEST_REFRESH)
        }
        findViewById<TextView>(R.id.userInfoBook).setOnClickListener {
            ARouter.getInstance().build("/usermodule_arouter/ChooseBookActivity").navigation(this, REQUEST_REFRESH)
        }
        findViewById<TextView>(R.id.userInfoLogout).setOnClickListener { vm.logout() }
    }

    private fun showText(id: Int, data: android.arch.lifecycle.LiveData<String>) {
        // The view is looked up on each change, and the observer lives as long as this activity.
        data.observe(this, Observer { findViewById<TextView>(id).text = it })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen changes nothing, so there is no reload.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_AVATAR -> data?.data?.let { vm.uploadAvatar(it) }
            // A nickname change only flags the caller; the new name appears through the reload
            // below.
            REQUEST_NICKNAME -> if (data?.getBooleanExtra("nameModified", false) == true) {
                setResult(Activity.RESULT_OK, result.putExtra("nicknameUpdated", true))
            }
        }
        // Runs for all three request codes, so a new mobile, grade or book shows without reopening
        // the screen.
        vm.showUserInfo()
    }

    companion object {
        const val REQUEST_AVATAR = 1
        const val REQUEST_NICKNAME = 2
        const val REQUEST_REFRESH = 3
    }
}
