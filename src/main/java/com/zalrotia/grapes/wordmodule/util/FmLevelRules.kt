/*
 * Checks which band a familiarity score falls in: up to 100, 101–199, 500–999 or 1000 and above;
 * scores from 200 to 499 match none of them.
 */
package com.zalrotia.grapes.wordmodule.util

/**
 * 熟悉度（fm）到学习状态的划分：刚选的词为 100，学习中的新词在 200 以下，
 * 500 起为熟悉（不再复习），1000 为太简单
 */
object FmLevelRules {
    fun isNewLevelOne(fm: Int) = fm <= 100

    fun isNewLevelTwo(fm: Int) = fm in 101..199

    fun isFamiliarLevel(fm: Int) = fm in 500..999

    fun isTooEasyLevel(fm: Int) = fm >= 1000
}
