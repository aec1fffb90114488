/*
 * Converts between dp, sp and pixels, reads bar heights and soft-key presence, measures views,
 * dims popups and sets text or visibility on views. Conversions without a Context read the system
 * Resources display metrics, while the Context overloads read that context's metrics. Status bar,
 * toolbar and navigation bar heights and the soft-key answer are kept in private fields of this
 * singleton. Each is computed on a call that finds no usable stored value, then reused by later
 * calls whatever argument they pass.
 */
package com.zalrotia.grapes.common.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.zalrotia.grapes.common.R

object UiUtil {
    /**
     * dp转px
     */
    fun dip2px(dpValue: Float): Int {
        // toInt truncates toward zero, so 2.75 px becomes 2, unlike px2dip which rounds.
        return dip2pxF(dpValue).toInt()
    }

    fun dp2px(dpValue: Float): Int = dip2px(dpValue)

    /**
     * dp转px, 精度为float
     */
    fun dip2pxF(dpValue: Float): Float {
        // Uses system metrics, so any density set on a particular Context is not applied.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue, Resources.getSystem().displayMetrics
        )
    }

    /**
     * px转dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest whole number: 47 px
        // at density 3.0 gives 15.67 + 0.5 = 16.17, so 16.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * px转sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Rounds like px2sp: 14 sp at scaledDensity 2.0 gives 28.5, truncated to 28.
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * Unlike the Context overload, the result is left as an unrounded Float.
     */
    fun sp2px(spValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue, Resources.getSystem().displayMetrics
        )
    }

    fun sp2pxF(spValue: Float): Float = sp2px(spValue)

    /**
     * -1 means not read yet; any value of 0 or less is read again on the next call.
     */
    private var statusBarHeight = -1
    //获取状态栏的高度
    fun getStatusBarHeight(window: Window?): Int {
        // With a null window nothing is measured and the stored value, -1 at first, is returned.
        if (statusBarHeight <= 0 && window != null) {
            val frame = Rect()
            window.decorView.getWindowVisibleDisplayFrame(frame)
            // The top of the visible display frame is taken as the status bar height; it can be 0
            // before the window is laid out, so a later call tries again.
            statusBarHeight = frame.top
        }

        return statusBarHeight
    }

    private var toolbarHeight = -1
    fun getToolBarHeight(context: Context): Int {
        if (toolbarHeight <= 0) {
            val styledAttributes = context.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            // -1 is the fallback when the theme lacks the attribute; being non-positive, it is
            // looked up again on the next call.
            toolbarHeight = styledAttributes.getDimensionPixelSize(0, -1)
            styledAttributes.recycle()
        }
        return toolbarHeight
    }

    private var navigationBarHeight = -1
    fun getNavigationBarHeight(activity: Activity): Int {
        if (navigationBarHeight <= 0) {
            val resources = activity.resources
            // Looks up the platform dimension by name, so the value comes from the system
            // resources rather than this app's.
            val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return navigationBarHeight
    }

    // -1 未初始化
    // 0  没有软按键
    // 1  有软按键
    private var softKeyState = -1
    fun hasSoftKeys(activity: Activity): Boolean {
        // Computed only once; after that every call returns the stored answer, whatever activity
        // is passed.
        if (-1 == softKeyState) {
            var hasSoftKey = false

            if (Build.VERSION.SDK_INT >= 17) {
                val windowManager: WindowManager = activity.windowManager
                val d: Display = windowManager.defaultDisplay

                val realDisplayMetrics = DisplayMetrics()
                d.getRealMetrics(realDisplayMetrics)

                val realHeight = realDisplayMetrics.heightPixels
                val realWidth = realDisplayMetrics.widthPixels

                val displayMetrics = DisplayMetrics()
                d.getMetrics(displayMetrics)

                val displayHeight = displayMetrics.heightPixels
                val displayWidth = displayMetrics.widthPixels

                // Real metrics include the area taken by system bars and the plain metrics do not,
                // so any gap counts as soft keys: real 1080x2340 against 1080x2214 gives true.
                hasSoftKey = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0
            } else {
                val hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey()
                val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

                // On older APIs, soft keys are assumed only when neither a permanent menu key nor
                // a hardware back key is reported.
                hasSoftKey = !hasMenuKey && !hasBackKey
            }

            softKeyState = if (hasSoftKey) 1 else 0
        }

        return (1 == softKeyState)
    }

    // 手机屏幕宽
    fun getScreenW(): Int = Resources.getSystem().displayMetrics.widthPixels
    // 手机屏幕高
    fun getScreenH(): Int = Resources.getSystem().displayMetrics.heightPixels

    // 测量view的宽高
    fun measureView(child: View) {
        var lp: ViewGroup.LayoutParams? = child.layoutParams
        if (lp == null) {
            // This fallback is not attached to the view; it is only used to build the measure
            // specs.
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The parent spec of 0 is unspecified with size 0, so a fixed width is measured exactly,
        // while MATCH_PARENT and WRAP_CONTENT leave the width unconstrained.
        val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(0, 0, lp.width)

        val lpHeight = lp.height

        // A positive height is measured exactly; otherwise the height is unconstrained. The
        // results are read from measuredWidth and measuredHeight.
        val childHeightSpec: Int = if (lpHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        child.measure(childWidthSpec, childHeightSpec)
    }


    /**
     * 设置PopupWindow的背景灰度
     *
     * @param amount      背景色灰度 0~1
     */
    fun setBackgroundDim(popupWindow: PopupWindow, amount: Float) {
        // Which ancestor holds the popup window's layout params depends on the API level and on
        // whether a background adds an extra wrapping layer.
        val popupContentView  = if (popupWindow.background == null) {
            // 6.0及以上的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.contentView.parent as View
            } else {
                popupWindow.contentView
            }
        } else {
            // 6.0及以上的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.contentView.parent.parent as View
            } else {
                // 6.0以下的版本
                popupWindow.contentView.parent as View
            }
        }

        val wm: WindowManager = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Call only while the popup is showing, when this view is attached and carries
        // WindowManager.LayoutParams.
        val p = popupContentView.layoutParams as WindowManager.LayoutParams
        // Dimming is added to the existing window flags, which are otherwise kept.
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = amount
        wm.updateViewLayout(popupContentView, p)
    }

    /**
     * Toast
     */
    fun toast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun clearTextView(vararg views: TextView?) {
        views.forEach {
            it?.text = ""
        }
    }

    /**
     * 重新设置TextView的文字内容并修复与左边距
     */
    fun fixTextViewLeftAndSetText(textView: TextView?, charSequence: CharSequence?) {
        if (textView == null || charSequence == null) return
        val r = Rect()
        // Bounds are measured with the current paint before the text is set; r.left is the first
        // glyph's offset from the origin, so r.left 3 at x 100 moves the view to x 97.
        textView.paint.getTextBounds(charSequence.toString(), 0, charSequence.length, r)
        textView.x = textView.x-r.left
        textView.text = charSequence
    }

    fun setViewVisible(visibility: Int, vararg views: View?) {
        // Any other value is ignored and no view changes.
        if (visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE) {
            views.forEach {
                it?.visibility = visibility
            }
        }
    }

}
