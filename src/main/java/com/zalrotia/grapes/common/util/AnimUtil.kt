/*
 * Flips a view around its X axis in two half-duration steps, and alternates a per-view boolean
 * stored as a tag each call.
 */
package com.zalrotia.grapes.common.util

import android.view.View
import com.zalrotia.grapes.common.R

object AnimUtil {
    fun flipX(view: View, duration: Long, method: (Boolean) -> Unit) {
        val tag = view.getTag(R.id.gp_flip) as Boolean?
        val isChange = tag == null || !tag
        // First call: no tag, so true is stored; the next call reads true and stores false,
        // alternating from then on.
        view.setTag(R.id.gp_flip, isChange)
        view.animate()
            .withLayer()
            .rotationX(90f)
            .setDuration(duration / 2)
            .withEndAction {
                // The callback gets the flag as it was before this call (false on the first flip),
                // while the view is edge-on at 90 degrees.
                method(tag ?: false)
                // Restarting from -90 makes the second half look like the same rotation continuing
                // through to 0.
                view.rotationX = -90f
                view.animate().withLayer().rotationX(0f).setDuration(duration / 2).start()
            }
            .start()
    }
}
