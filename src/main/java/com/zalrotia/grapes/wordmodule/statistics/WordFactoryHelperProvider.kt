/*
 * Singleton no-argument function that builds a new WordFactoryHelper on every call.
 */
package com.zalrotia.grapes.wordmodule.statistics

object WordFactoryHelperProvider : () -> WordFactoryHelper {
    override fun invoke(): WordFactoryHelper {
        return create()
    }

    fun create(): WordFactoryHelper {
        return WordFactoryHelper()
    }
}
