/*
 * Shows image bytes in an ImageView through Glide, decoding them as an SVG PictureDrawable or as
 * an ordinary image depending on the flag. It hides the view when the pair, the bytes or the flag
 * is null. Both paths skip the disk and memory caches, so the bytes are decoded on every call.
 */
package com.zalrotia.grapes.wordmodule.util

import android.graphics.drawable.PictureDrawable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.thirdpartys.glide.SvgRequestListener
import io.reactivex.android.schedulers.AndroidSchedulers

fun loadPicOrSvgByGlide(fragment: Fragment, imageView: ImageView, picBean: Pair<ByteArray?, Boolean?>?) {
    // Posting to the main thread lets callers use this from any thread, but the load starts later,
    // not before the function returns.
    AndroidSchedulers.mainThread().scheduleDirect {
        picBean?.let { bean ->
            bean.first?.let { bytes ->
                bean.second?.let { isSvg ->
                    if (isSvg) {
                        GlideApp.with(fragment)
                            .`as`(PictureDrawable::class.java)
                            .listener(SvgRequestListener())
                            .load(bytes)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .fitCenter()
                            .disallowHardwareConfig()
                            .into(imageView)
                        // Leaves the innermost let with Unit, which is non-null, so the
                        // ordinary-image load is skipped and the elvis fallback does not hide the
                        // view.
                        return@let
                    }
                    GlideApp.with(fragment)
                        .load(bytes)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .fitCenter()
                        .disallowHardwareConfig()
                        .into(imageView)
                } ?: run {
                    imageView.visibility = View.GONE
                }
            } ?: run {
                imageView.visibility = View.GONE
            }
        } ?: run {
            imageView.visibility = View.GONE
        }
    }
}
