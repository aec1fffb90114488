/*
 * Callback receiving the unit bean when word brushing starts.
 */
package com.zalrotia.grapes.wordmodule.listener

import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean

/**
 * 开始刷词
 */
interface BrushUnitListener{
    fun startBrushWord(bean: BrushWordUnitBean)
}
