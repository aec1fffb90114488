/*
 * Records each view's rotation before and after a scene change and, where the two angles differ,
 * animates the view from the old angle to the new one.
 */
package aldevik.github.com.expand_support.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.support.transition.Transition
import android.support.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

/**
 * Animates a change of a view's rotation.
 */
class RotateTransition : Transition() {
    private fun capture(values: TransitionValues) {
        values.values[ROTATION] = values.view.rotation
    }

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // No animator when the view is missing from the start or end scene, or when its angle did
        // not change, say 90 to 90.
        if (startValues == null || endValues == null) return null
        val from = startValues.values[ROTATION] as Float
        val to = endValues.values[ROTATION] as Float
        if (from == to) return null
        // By now the view already shows the end angle, so it is set back to the start angle so
        // that the first frame does not jump.
        endValues.view.rotation = from
        return ObjectAnimator.ofFloat(endValues.view, View.ROTATION, from, to)
    }

    private companion object {
        const val ROTATION = "expand_support:rotate:rotation"
    }
}
