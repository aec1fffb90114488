/*
 * Returns true only when the list holds no false, so an empty list gives true.
 */
package com.zalrotia.grapes.homeworkmodule.util

import io.reactivex.functions.Function

internal object AllTrueChecker : Function<List<Boolean>, Boolean> {

    override fun apply(t: List<Boolean>): Boolean {
        return allTrue(t)
    }

    private fun allTrue(t: List<Boolean>): Boolean = !t.contains(false)
}
