/*
 * Reads colours and drawables through support-library helpers. All four colour methods return the
 * same value: getColorC, resolveColor and resolve each call getColor, which calls
 * ContextCompat.getColor. The two drawable methods both end in AppCompatResources.getDrawable.
 */
package com.zalrotia.grapes.widgets.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources

/** Colours and drawables from resources, on every API level the app runs on. */
object ColorResolver {
    /**
     * ContextCompat chooses the themed or the plain lookup to suit the device's API level.
     */
    @ColorInt
    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    @ColorInt
    fun getColorC(context: Context, @ColorRes res: Int): Int = getColor(context, res)

    @ColorInt
    fun resolveColor(context: Context, @ColorRes res: Int): Int = getColor(context, res)

    @ColorInt
    fun resolve(context: Context, @ColorRes res: Int): Int = getColor(context, res)

    /**
     * This wraps the resolved colour in a new ColorDrawable on each call.
     */
    fun getColorDrawable(context: Context, @ColorRes res: Int) = ColorDrawable(getColor(context, res))

    /**
     * AppCompatResources can also inflate vector drawables on older API levels. The result is
     * nullable.
     */
    fun getDrawable(context: Context, @DrawableRes res: Int): Drawable? = AppCompatResources.getDrawable(context, res)

    fun resolveDrawable(context: Context, @DrawableRes res: Int): Drawable? = getDrawable(context, res)
}
