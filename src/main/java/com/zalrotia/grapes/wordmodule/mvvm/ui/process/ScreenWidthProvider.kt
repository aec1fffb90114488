/*
 * Supplies the current screen width from UiUtil whenever invoked as an Int-returning function.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import com.zalrotia.grapes.common.util.UiUtil

object ScreenWidthProvider : () -> Int {

    override fun invoke(): Int {
        return getScreenWidth()
    }

    fun getScreenWidth() = UiUtil.getScreenW()
}
