/*
 * Base activity for the web screen layout: a toolbar used as the action bar, with a centred title,
 * a progress bar, a status bar spacer and a GpWebView. Subclasses supply showMore, copyUrl, share
 * and openWithBrowse, and the menu handler calls the last three. The overflow menu item is only
 * captured in onCreateOptionsMenu, and the menu setters do nothing until then. Back navigation
 * steps through the web view's history before leaving, and onDestroy takes the web view apart.
 */
package com.zalrotia.grapes.webmodule.ui

import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.webmodule.R
import com.zalrotia.grapes.webmodule.ui.view.GpWebView
import com.mikepenz.iconics.IconicsDrawable
import org.jetbrains.anko.backgroundColor

abstract class BaseWebLayoutActivity : AppCompatActivity() {
    /**
     * Stays null until onCreateOptionsMenu finds the item, so setMenuItemColor and
     * setMenuItemVisible have no effect before the menu exists.
     */
    private var menuItem: MenuItem?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        setContentView(R.layout.webmodule_activity_web)
        init()
    }

    private fun init() {
        // This has to run after setContentView, because the toolbar is looked up in the inflated
        // layout. supportActionBar then refers to it, and setBackIconColor relies on that.
        setSupportActionBar(findViewById(R.id.webToolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val super_return= super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.webmodule_menu, menu)

        menuItem=menu?.findItem(R.id.menu_web_more)

        // Each time the menu is created, the default colours are applied again and the visibility
        // comes from showMore(). Any colour or visibility set earlier from the web page is
        // replaced.
        setMenuItemColor(ResourcesCompat.getColor(resources,R.color.normal_toolbar_text_color,null))
        menuItem?.isVisible=showMore()

        setBackIconColor(ResourcesCompat.getColor(resources,R.color.normal_toolbar_text_color,null))
        setStatusBarVisible(View.VISIBLE)
        return super_return
    }
    protected abstract fun showMore(): Boolean

    protected fun setProgressBarValue(progress: Int){
        // Below the bar's max, the bar is shown and updated; at or above max it is hidden. With
        // max 100, progress 60 shows the bar at 60, and progress 100 sets it to GONE.
        if(progress<findViewById<ProgressBar>(R.id.webProgressBar).max){
            if(findViewById<ProgressBar>(R.id.webProgressBar).visibility!= View.VISIBLE){
                findViewById<ProgressBar>(R.id.webProgressBar).visibility=View.VISIBLE
            }
            findViewById<ProgressBar>(R.id.webProgressBar).progress=progress
        }else{
            findViewById<ProgressBar>(R.id.webProgressBar).visibility=View.GONE
        }
    }

    protected fun setCenterTitle(title: String){
        // The title view is made visible on the first call, so it only appears once a title is
        // set.
        if(findViewById<TextView>(R.id.webCenterTitle).visibility!= View.VISIBLE){
            findViewById<TextView>(R.id.webCenterTitle).visibility=View.VISIBLE
        }
        findViewById<TextView>(R.id.webCenterTitle).text=title
    }

    protected fun getWebView():GpWebView{
        return findViewById(R.id.webView)
    }

    protected fun getTitleView(): TextView = findViewById<TextView>(R.id.webCenterTitle)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menu_web_open_with_browse->{
                openWithBrowse()
            }
            R.id.menu_web_share->{
                share()
            }
            R.id.menu_web_copy_url->{
                copyUrl()
            }
            R.id.menu_web_refresh->{
                refresh()
            }
            android.R.id.home->{
                onBackPressed()
            }
        }
        // Handled items still fall through to the superclass. The home item goes through
        // onBackPressed, so it also walks back through the web history first.
        return super.onOptionsItemSelected(item)
    }

    private fun refresh() {
        findViewById<GpWebView>(R.id.webView).reload()
    }

    protected abstract fun copyUrl()

    protected abstract fun share()

    protected abstract fun openWithBrowse()

    fun setBackIconColor(resId:Int) {
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The value is passed to color() as the tint of an icon-font back arrow. A failure
            // here is caught and logged instead of being thrown.
            supportActionBar?.setHomeAsUpIndicator(IconicsDrawable(this, GpIcons.GP_NAVIGATION_BACK).color(resId).actionBar() as Drawable)
        }catch(e:Exception){
            Logger.error("需要在OnCreateOptionMenu或者在override initBars()中调用 setBackIconColor()")
            Logger.errorWithStackTrace(e)
        }
    }

    fun setToolbarColor(resId: Int) {
        // Anko's backgroundColor setter expects a colour value, such as one parsed from the web
        // callback.
        findViewById<Toolbar>(R.id.webToolbar).backgroundColor = resId
    }

    fun setToolbarVisible(value:Int){
        // Only 1 shows the toolbar; every other value, 0 included, sets it to GONE.
        findViewById<Toolbar>(R.id.webToolbar).visibility=if(value==1)View.VISIBLE else View.GONE
    }

    fun setMenuItemColor(resId: Int) {
        // A new tinted drawable is built on each call.
        menuItem?.icon=IconicsDrawable(this, GpIcons.GP_ADD_BOOK).color(resId).actionBar() as Drawable
    }

    fun setCenterTitleColor(resId: Int) {
        findViewById<TextView>(R.id.webCenterTitle).setTextColor(resId)
    }

    protected fun setStatusBarVisible(visibility: Int){
        // Below API 19 the spacer keeps its layout visibility and height.
        if (Build.VERSION.SDK_INT < 19) {
            return
        }
        findViewById<View>(R.id.webStatusBar).visibility=visibility
        if(visibility== View.VISIBLE) {
            val lp = findViewById<View>(R.id.webStatusBar).layoutParams
            // The spacer is resized to the window's status bar height each time it is made
            // visible.
            lp.height = UiUtil.getStatusBarHeight(window)
            findViewById<View>(R.id.webStatusBar).layoutParams = lp
        }
    }

    override fun onBackPressed() {
        // The web view's history is used first; the activity only closes when there is no earlier
        // page.
        if(findViewById<GpWebView>(R.id.webView).canGoBack()){
            findViewById<GpWebView>(R.id.webView).goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Child views are removed and the tag cleared before destroy(). An exception from
        // destroy() is logged, so super.onDestroy() still runs.
        if(findViewById<GpWebView>(R.id.webView)!=null) {
            findViewById<GpWebView>(R.id.webView).removeAllViews()
            findViewById<GpWebView>(R.id.webView).tag=null
            try {
                findViewById<GpWebView>(R.id.webView).destroy()
            }catch (e:Exception){
                Logger.errorWithStackTrace(e)
            }
        }
        super.onDestroy()
    }

    fun setMenuItemVisible(visible: Boolean) {
        // Hides or shows the overflow item when the web page sends a "menu" callback.
        menuItem?.isVisible=visible
    }
}
