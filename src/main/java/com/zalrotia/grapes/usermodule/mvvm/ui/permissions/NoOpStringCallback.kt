/*
 * String callback that ignores its argument, for calls that require a result handler.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
