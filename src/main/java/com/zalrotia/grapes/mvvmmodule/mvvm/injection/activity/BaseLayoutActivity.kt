/*
 * Provides a base activity that puts each subclass screen inside a shared frame layout. The frame
 * holds a status-bar strip, a toolbar with a centered title, a loading view and a content
 * container. onCreate installs the frame and its toolbar. The setContentView overrides and the
 * inflating helpers then place the subclass layout inside the content container instead of
 * replacing the frame. Bar styling runs from onCreateOptionsMenu through initBars into
 * defaultConfig, which subclasses can override, and ConstraintSet helpers re-anchor the content
 * container so the toolbar overlays it or the content sizes like a dialog.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.injection.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.support.v4.view.AsyncLayoutInflater
import android.support.v7.app.ActionBar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.R
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.mikepenz.iconics.IconicsDrawable
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.mvvmmodule_activity_base_layout.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

/**
 * Subclasses must call super.onCreate before any content, title or bar setter, because every one
 * of them reaches views of the frame layout that exist only after it is inflated.
 */
abstract class BaseLayoutActivity : DaggerAppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The super call is needed here because this class overrides setContentView to fill the
        // content container, which does not exist until this frame layout is inflated.
        super.setContentView(R.layout.mvvmmodule_activity_base_layout)
        // From here on supportActionBar refers to this toolbar, which the back icon, visibility
        // and title helpers all act on.
        setSupportActionBar(mvvmModuleTBToolBar)
    }

    override fun setContentView(layoutResID: Int) {
        // Clearing first makes a repeated call replace the previous layout instead of stacking a
        // second one in the container.
        mvvmModuleContentLayout.removeAllViews()

        // Passing the container as root attaches the inflated views to it and gives them its
        // layout params.
        LayoutInflater.from(this).inflate(layoutResID, mvvmModuleContentLayout)
    }


    override fun setContentView(view: View) {
        mvvmModuleContentLayout.removeAllViews()

        mvvmModuleContentLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The caller chooses T to match the binding class generated for resId; the binding is inflated
     * straight into the cleared container.
     */
    fun<T: ViewDataBinding> setDataBindingContentView(resId: Int): T {
        mvvmModuleContentLayout.removeAllViews()
        val binding = DataBindingUtil.inflate<T>(layoutInflater, resId, mvvmModuleContentLayout, true)
        return binding
    }

    fun asyncSetContentView(resId: Int, onInflateFinished: () -> Unit) {
        // Inflation runs off the main thread with no parent. The listener runs on the main thread,
        // adds the view through setContentView(View) at match-parent size, and only then calls the
        // callback, so the callback always sees the content attached.
        AsyncLayoutInflater(this).inflate(resId, null, object : android.support.v4.view.AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
                setContentView(view)
                onInflateFinished()
            }

        })
    }

    fun getParentContentView(): ViewGroup {
        return mvvmModuleContentLayout
    }

    fun getContentLayout(): ViewGroup = getParentContentView()

    protected fun setScreenBackground(bitmap: Bitmap?) {
        // The bitmap becomes the window background, which shows behind the frame wherever its
        // views are transparent.
        window.setBackgroundDrawable(BitmapDrawable(resources, bitmap))
    }

    protected fun setLoadingVisibility(visibility: Int) {
        mvvmModuleLoading.visibility = visibility
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Bars are styled when the options menu is created, which comes after onCreate, so
        // initBars always finds the toolbar already set as the action bar.
        initBars()
        return super.onCreateOptionsMenu(menu)
    }

    protected open fun defaultConfig() {
        // An empty activity title does not wipe a center title that is already set, because of the
        // rule in setCenterTitle.
        setCenterTitle(title.toString())
        setStatusBarVisible(View.VISIBLE)
        setStatusBarColor(R.color.normal_status_bar_color)
        setToolbarColor(R.color.normal_toolbar_bg_color)
        setNavigationBarColor(R.color.normal_navigation_bar_color)
        setBackIconColor(R.color.normal_toolbar_icon_color)
    }


    protected open fun initBars() {
        defaultConfig()
    }


    protected fun setStatusBarVisible(visibility: Int) {

        // Below API 19 the strip is left exactly as the layout declares it.
        if (Build.VERSION.SDK_INT < 19)
            return

        mvvmModuleStatusBar.visibility = visibility

        if (visibility == View.VISIBLE) {

            // The height is read from the window each time the strip is shown, so it matches the
            // system status bar.
            val layoutParams = mvvmModuleStatusBar.layoutParams
            val statusBarHeight = com.zalrotia.grapes.common.util.UiUtil.getStatusBarHeight(window)
            layoutParams.height = statusBarHeight
            mvvmModuleStatusBar.layoutParams = layoutParams

        }
    }

    protected fun setDefaultStatusBar() {
        setStatusBarVisible(View.VISIBLE)
        setStatusBarColor(R.color.normal_status_bar_color)
    }

    // Status bar and toolbar turn see-through and lie over the content.
    protected fun immersionStatusBar() {
        setStatusBarColor(android.R.color.transparent)
        setToolbarColor(android.R.color.transparent)
        setToolbarCoverContent()
    }

    protected fun setStatusBarColor(colorResId: Int) {
        mvvmModuleStatusBar.backgroundColor = ColorResolver.resolveColor(this, colorResId)
    }

    protected fun setStatusBarBg(drawable: Drawable?) {
        mvvmModuleStatusBar.background = drawable
    }

    protected fun setStatusToolBarBg(drawable: Drawable?) {
        // Each of the three combined-background setters makes this view visible, so callers never
        // have to show it separately.
        if (mvvmModuleStatusToolBarBg.visibility != View.VISIBLE)
            mvvmModuleStatusToolBarBg.visibility = View.VISIBLE
        mvvmModuleStatusToolBarBg.background = drawable
    }

    protected fun setStatusToolBarBg(drawableRes: Int) {
        if (mvvmModuleStatusToolBarBg.visibility != View.VISIBLE)
            mvvmModuleStatusToolBarBg.visibility = View.VISIBLE
        mvvmModuleStatusToolBarBg.backgroundResource = drawableRes
    }

    protected fun setStatusToolBarColor(colorResId: Int) {
        if (mvvmModuleStatusToolBarBg.visibility != View.VISIBLE)
            mvvmModuleStatusToolBarBg.visibility = View.VISIBLE
        mvvmModuleStatusToolBarBg.backgroundColor = ColorResolver.resolveColor(this, colorResId)
    }

    protected fun setToolbarColor(colorResId: Int) {
        mvvmModuleTBToolBar.backgroundColor = ColorResolver.resolveColor(this, colorResId)
    }

    protected fun setBackIconColor(colorResId: Int) {

        // Failures from the action bar or the icon drawable are logged with a stack trace instead
        // of crashing the activity.
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The back arrow comes from the icon font, tinted with the given color resource and
            // sized for an action bar.
            supportActionBar?.setHomeAsUpIndicator(IconicsDrawable(this, GpIcons.GP_NAVIGATION_BACK).colorRes(colorResId).actionBar())

        } catch (e: Exception) {
            Logger.error("需要在OnCreateOptionMenu或者在override initBars()中调用 setBackIconColor()")
            Logger.errorWithStackTrace(e)
        }

    }

    protected fun setToolbarIconColor(colorResId: Int) = setBackIconColor(colorResId)

    protected fun hideBackIcon() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } catch (e: Exception) {
            Logger.error("需要在OnCreateOptionMenu或者在override initBars()中调用 hideBackIcon()")
            Logger.errorWithStackTrace(e)
        }
    }

    protected fun showBackIcon() {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Logger.error("需要在OnCreateOptionMenu或者在override initBars()中调用 hideBackIcon()")
            Logger.errorWithStackTrace(e)
        }
    }


    protected fun setToolbarVisible(visible: Boolean) = setToolBarVisibily(visible)

    /**
     * Showing or hiding acts on the toolbar through the action bar; nothing happens while there is
     * none.
     */
    protected fun setToolBarVisibily(visibily: Boolean) {
        if (visibily)
            supportActionBar?.show()
        else
            supportActionBar?.hide()
    }

    /**
     * The left title of the action bar is always blanked, so only the centered text shows; a null
     * title leaves the center text untouched.
     */
    override fun setTitle(title: CharSequence?) {
        setLeftTitle("")
        title?.apply {
            setCenterTitle(this)
        }
    }

    protected fun setCenterTitle(title: CharSequence) {

        // If the center shows "Home" and "" arrives, nothing changes; any non-empty title, or ""
        // while the center is empty, is applied.
        if (title.isEmpty() && mvvmModuleTBCenterTitle.text.isNotEmpty())
            return

        setCenterTitleAnyway(title)

    }

    protected fun setLeftTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    protected fun setCenterTitleAnyway(title: CharSequence) {
        setLeftTitle("")
        mvvmModuleTBCenterTitle.visibility = View.VISIBLE
        mvvmModuleTBCenterTitle.text = title
        // Removing the compound drawables drops any icon that was placed beside the center text.
        mvvmModuleTBCenterTitle.setCompoundDrawables(null, null, null, null)
    }

    protected fun setToolbarTitleColor(color: Int) = setCenterTitleColor(color)

    protected fun setCenterTitleColor(color: Int) {
        mvvmModuleTBCenterTitle.textColor = ColorResolver.resolveColor(this, color)
    }


    fun setCenterTitleContent(layoutId: Int) {

        // The center text is blanked but stays visible while the custom layout fills the center
        // slot.
        setCenterTitleAnyway("")

        mvvmModuleTBCenterLayout.visibility = View.VISIBLE

        mvvmModuleTBCenterLayout.removeAllViews()

        LayoutInflater.from(this).inflate(layoutId, mvvmModuleTBCenterLayout)
    }

    fun setCenterTitleContent(view : View) {

        setCenterTitleAnyway("")

        mvvmModuleTBCenterLayout.visibility = View.VISIBLE

        mvvmModuleTBCenterLayout.removeAllViews()

        mvvmModuleTBCenterLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    protected fun clearTitle() = dismissTitle()

    protected fun dismissTitle() {
        // The assignment goes through the setTitle override, which clears the left title; the
        // center text then follows the empty-title rule of setCenterTitle.
        title = ""
    }

    // Lets the content start at the top guide so the toolbar lies over it.
    protected fun setToolbarCoverContent() {
        val set = ConstraintSet()
        set.clone(mvvmBaseConstraintLayout)
        // Clearing the old top anchor before connecting the container to the guide avoids a
        // conflicting constraint. ConstraintSet changes take effect only at applyTo.
        set.clear(R.id.mvvmModuleContentLayout, ConstraintSet.TOP)
        set.connect(R.id.mvvmModuleContentLayout, ConstraintSet.TOP, R.id.mvvm_guide_top, ConstraintSet.TOP)
        set.applyTo(mvvmBaseConstraintLayout)
    }

    protected fun attachContentToTopGuide() = setToolbarCoverContent()

    protected fun setToolbarCoverContent(colorResId: Int) {
        setToolbarCoverContent()
        setToolbarColor(colorResId)
    }

    protected fun setDialogStyle(width : Int = wrapContent) {
        val set = ConstraintSet()
        set.clone(mvvmBaseConstraintLayout)
        // Height always wraps the content, and width defaults to wrapContent unless a caller
        // passes a size.
        set.constrainHeight(R.id.mvvmModuleContentLayout, wrapContent)
        set.constrainWidth(R.id.mvvmModuleContentLayout, width)
        set.applyTo(mvvmBaseConstraintLayout)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home (up) item triggers back navigation, but the return value still comes from
            // the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun getToolBar(): ActionBar? {
        return supportActionBar
    }

    fun showBottomDivider() {
        // Inflating removes the stub from the hierarchy, so a later call normally finds nothing
        // and does not inflate a second divider.
        if (findViewById<ViewStub>(R.id.toolBarBottomDivider) != null)
            findViewById<ViewStub>(R.id.toolBarBottomDivider).inflate()
    }

    // The navigation bar color is left unchanged.
    protected fun setNavigationBarColor(colorResId: Int) {}


}
