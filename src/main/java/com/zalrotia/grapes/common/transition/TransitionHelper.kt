/*
 * Runs view changes under a delayed transition so that the framework animates them.
 */
package com.zalrotia.grapes.common.transition

import android.support.transition.Transition
import android.support.transition.TransitionManager
import android.view.ViewGroup

/**
 * Animates the view changes that [changes] makes inside [sceneRoot] with [transition].
 */
object TransitionHelper {
    fun runTransition(sceneRoot: ViewGroup, transition: Transition, changes: () -> Unit = {}) {
        // The transition has to begin before the changes so that the current state of sceneRoot is
        // captured; anything changed after it, until the next frame, is animated.
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
        changes()
    }

    /**
     * Same as runTransition under another name.
     */
    fun runWithTransition(sceneRoot: ViewGroup, transition: Transition, changes: () -> Unit = {}) =
        runTransition(sceneRoot, transition, changes)

    fun beginDelayedTransition(sceneRoot: ViewGroup, transition: Transition, changes: () -> Unit = {}) =
        runTransition(sceneRoot, transition, changes)

    fun applyTransition(sceneRoot: ViewGroup, transition: Transition, changes: () -> Unit = {}) =
        runTransition(sceneRoot, transition, changes)
}
