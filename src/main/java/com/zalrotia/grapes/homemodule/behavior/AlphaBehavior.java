/*
 * CoordinatorLayout behavior that fades its child as a DisInterceptNestedScrollView sibling moves
 * up. Each time that sibling changes, the child's alpha is set from how far the sibling's Y lies
 * above the minimum height, which is read from a view tagged MIN_HEIGHT_TAG. The first positive Y
 * is remembered as the start position where alpha reaches 1. Nested scrolls are all accepted.
 */
package com.zalrotia.grapes.homemodule.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zalrotia.grapes.homemodule.view.DisInterceptNestedScrollView;
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;

public class AlphaBehavior extends CoordinatorLayout.Behavior {

    private float minHeight;
    private float initialY;
    private final String minHeightTag = "MIN_HEIGHT_TAG";
    /**
     * Becomes true once two reads of the minimum height agree; after that the tagged view is no
     * longer queried.
     */
    private boolean reachedMinHeight = false;

    public AlphaBehavior() {
    }

    public AlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                    View dependency) {
        // The cast requires the attached child to be a GpConstraintLayout; any other view type
        // throws ClassCastException.
        return isDependent(parent, (GpConstraintLayout)child, dependency);
    }

    public boolean isDependent(CoordinatorLayout parent, GpConstraintLayout child,
                               View dependency) {
        return dependency instanceof DisInterceptNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        return updateAlpha(parent, (GpConstraintLayout) child, dependency);
    }

    public boolean updateAlpha(CoordinatorLayout parent, GpConstraintLayout child,
                           View dependency) {
        if (dependency instanceof DisInterceptNestedScrollView) {
            float currentY = dependency.getY();
            if(minHeight <= 0 || !reachedMinHeight) {//高度未获取到或者未达到最小高度时，更新一下最小高度
                View minHeightView = parent.findViewWithTag(minHeightTag);
                float minSize = minHeightView.getMinimumHeight();
                // A value that matches the one read last time is taken as settled, so further
                // lookups stop.
                if(minHeight == minSize){
                    reachedMinHeight = true;
                }
                minHeight = minSize;
            }
            // The Y seen on the first call with a positive Y becomes the start position; it is
            // never updated afterwards.
            if(initialY <= 0){
                initialY = dependency.getY();
            }
            currentY = currentY - minHeight;//当前距离最小高度距离，最小值为0
            currentY = currentY < 0 ? 0 : currentY;
            // Alpha falls linearly from start to minimum height: with initialY 600, minHeight 200
            // and Y 400, (400 − 200) / (600 − 200) gives 0.5, and any Y at or below 200 gives 0.
            float alpha = (1 * currentY / (initialY - minHeight));
            child.setAlpha(alpha);
        }
        // Returning true reports that the child changed, including when the dependency is some
        // other view.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return acceptNestedScroll(parent, (GpConstraintLayout) child, directTargetChild, target, axes, type);
    }

    public boolean acceptNestedScroll(@NonNull CoordinatorLayout parent, @NonNull GpConstraintLayout child,
                                      @NonNull View directTargetChild, @NonNull View target, int axes, int type){
        // Always true, so every nested scroll on any axis and of any type is accepted.
        return true;
    }
}
