package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

// Runs the action on the next layout pass, then unregisters the listener held in listenerRef.
class OneShotLayoutListener(
    private val action: () -> Unit,
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        action.invoke()
        // listenerRef must point to this listener before the first layout pass, or the action
        // keeps running on later passes.
        view.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
    }
}
