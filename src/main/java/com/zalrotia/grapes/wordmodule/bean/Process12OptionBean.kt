/*
 * Pairs an option id with its display content.
 */
package com.zalrotia.grapes.wordmodule.bean

data class Process12OptionBean(val id: Long, val content: String)
