/*
 * Deep-copies a collection into a new ArrayList by calling doCopy on each element, in iteration
 * order.
 */
package com.zalrotia.grapes.common.util

import com.zalrotia.grapes.common.inter.CanCopy

private inline fun <T : CanCopy<out T>> deepCopy(collection: Collection<T>): Collection<T> = ArrayList<T>().also { list ->
    collection.forEach { list.add(it.doCopy()) }
}
