package aldevik.github.com.expand_support.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.support.transition.TransitionValues
import android.support.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * A view that appears grows from [startScale] to its size, one that disappears shrinks back to
 * it; with [fade] it also fades in or out. [horizontal] false scales the height only, and
 * [pivotX] sets where along the width it grows from (0 = left edge, 0.5 = centre).
 */
class ExpandTransition : Visibility() {
    private var startScale = 0f
    private var fade = true
    private var horizontal = true
    private var pivotX = 0.5f

    fun startScale(scale: Float): ExpandTransition = apply { startScale = scale }

    fun fade(fade: Boolean): ExpandTransition = apply { this.fade = fade }

    fun horizontal(horizontal: Boolean): ExpandTransition = apply { this.horizontal = horizontal }

    fun pivotX(pivot: Float): ExpandTransition = apply { pivotX = pivot }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        animate(view, startScale, 1f, 0f, 1f)

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        animate(view, 1f, startScale, 1f, 0f)

    private fun animate(view: View, fromScale: Float, toScale: Float, fromAlpha: Float, toAlpha: Float): Animator {
        view.pivotX = view.width * pivotX
        view.pivotY = 0f
        val animators = mutableListOf<Animator>(ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale))
        if (horizontal) animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale))
        if (fade) animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha))
        return AnimatorSet().apply {
            playTogether(animators)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.alpha = 1f
                }
            })
        }
    }
}
