/*
 * Stretches a header inside an AppBarLayout when the user drags down past its fully expanded
 * position, then springs it back. On layout, the views tagged overScroll (header root),
 * overScrollComponent (optional inner element) and DisInterceptNestedScrollView are found. A touch
 * scroll beyond the base bottom is routed to stretchOnScroll instead of the normal scroll.
 * Stopping a touch scroll restores the layout, animated if a nested scroll started and immediately
 * otherwise. isResetting blocks stretching while a restore is running, and touching the scroll
 * view ends a running animation.
 */
package com.zalrotia.grapes.homemodule.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * Root of the header that is scaled; while it is null, no stretching happens.
     */
    private View stretchView;
    private View componentView;//内部需要拉伸的元件，例如拉伸时可能需要方大图片内部的图标
    /**
     * Its touch listener ends a running restore animation.
     */
    private View nestedScrollView;

    private static final String OVER_SCROLL_TAG = "overScroll";
    private static final String OVER_SCROLL_COMPONENT_TAG = "overScrollComponent";
    private static final String DIS_INTERCEPT_TAG = "DisInterceptNestedScrollView";
    /**
     * Acts both as the cap on accumulated distance and as the divisor for the scale, so the full
     * distance doubles the header size.
     */
    private static final float MAX_OVER_SCROLL = 1500;

    /**
     * App bar height captured once at the first layout where the header is found; every restore
     * returns the bottom to this value.
     */
    private int baseBottom;
    private int stretchHeight;
    private float scaleFactor;
    private float overScrollDistance;
    /**
     * Bottom set by the most recent stretch, used as the start point of the restore animation.
     */
    private int targetBottom;
    /**
     * True from the start of a restore until resetLayout runs, during which drags use the normal
     * scroll and repeated restores are ignored.
     */
    private boolean isResetting = false;
    /**
     * Set when a nested scroll begins and cleared by a fast upward fling; it chooses between the
     * animated and the immediate restore.
     */
    private boolean nestedScrollStarted;
    private ValueAnimator restoreAnimator;

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Calling super first lays out the app bar, so initHeights reads laid-out heights.
        boolean ret = super.onLayoutChild(parent, abl, layoutDirection);
        // 寻找 stretchView
        if (stretchView == null) {
            // 可拉伸头部的根View
            stretchView = parent.findViewWithTag(OVER_SCROLL_TAG);
            // Heights are captured only at the first layout that finds the header; later size
            // changes are not picked up.
            if (stretchView != null) {
                initHeights(abl);
            }
        }

        // 寻找 componentView
        if (componentView == null) {
            componentView = parent.findViewWithTag(OVER_SCROLL_COMPONENT_TAG);
        }

        if(nestedScrollView == null){
            // The lookup is repeated on each layout until the view is found; cancelAnimOnTouch
            // ignores null, so the listener is attached once the view exists.
            nestedScrollView = parent.findViewWithTag(DIS_INTERCEPT_TAG);
            cancelAnimOnTouch(nestedScrollView);
        }
        return ret;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        nestedScrollStarted = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        // 触摸滚动、未在复原且头部处于拉伸区间时，拉伸头部
        if(type == ViewCompat.TYPE_TOUCH && !isResetting && stretchView != null){
            // A pull down (negative dy) stretches when the bottom is at or past the base, and a
            // push up (positive dy) is taken only while the bottom is still beyond the base, so a
            // stretch shrinks back before the app bar collapses.
            if((dy < 0 && appBarLayout.getBottom() >= baseBottom)
                    || (dy > 0 && appBarLayout.getBottom() > baseBottom)) {
                stretchOnScroll(appBarLayout, target, dy);
                // Returning without super keeps the app bar from also scrolling normally; the
                // consumed array is left untouched.
                return;
            }
        }
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        boolean b = handleFling(coordinatorLayout, child, target, velocityX, velocityY);
        return b;
    }

    public boolean handleFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // 快速上滑
        if(velocityY > 100f){
            nestedScrollStarted = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // fling 状态下不进行拉伸状态的还原操作
        if(type == ViewCompat.TYPE_TOUCH){
            restoreOnRelease(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * Pulling down gives negative dy, so the distance grows. It is kept between 0 and the cap, and
     * scaleFactor never drops below 1. Example: stretchHeight 400 and distance 750 give scale 1.5
     * and targetBottom = baseBottom + 200 × 0.5 = baseBottom + 100.
     */
    private void stretchOnScroll(AppBarLayout appBarLayout, View target, int dy) {
        // 累加 overScroll 的距离
        overScrollDistance += -dy;
        // 设置上下限制
        overScrollDistance = Math.max(0f, Math.min(overScrollDistance, MAX_OVER_SCROLL));
        // 放大率
        scaleFactor = Math.max(1f, 1 + overScrollDistance / MAX_OVER_SCROLL);
        // 下边界
        targetBottom = baseBottom + (int) ((stretchHeight / 2) * (scaleFactor - 1));
        // 拉伸 cover 图
        stretchView.setScaleX(scaleFactor);
        stretchView.setScaleY(scaleFactor);
        // 拉伸图标
        if(componentView != null){
            // The component grows at one fifth of the header's extra scale: a header scale of 1.5
            // gives the component 1.1.
            float componentFactor = 1 + (scaleFactor - 1) / 5f;
            componentView.setScaleX(componentFactor);
            componentView.setScaleY(componentFactor);
        }
        // 改变 appbar 的高度
        appBarLayout.setBottom(targetBottom);
        // target 不滚动
        target.setScrollY(0);
    }

    private void restoreOnRelease(final AppBarLayout appBarLayout) {
        // A restore already in progress is not restarted.
        if (isResetting) {
            return;
        }
        // 只有发生过 overScroll 的才需要复原
        if (overScrollDistance > 0) {
            isResetting = true;
            // Zeroing the distance here makes the next drag start from scale 1.
            overScrollDistance = 0;

            if(nestedScrollStarted){
                // 启动复原动画
                if(restoreAnimator != null && restoreAnimator.isRunning()){
                    // Ending the old animator fires its end listener, which runs resetLayout
                    // before the new animator is created.
                    restoreAnimator.end();
                }
                // Scale animates from its last stretched value back to 1 over 200 ms.
                restoreAnimator = ValueAnimator.ofFloat(scaleFactor, 1f).setDuration(200);
                restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (Float) animation.getAnimatedValue();
                        stretchView.setScaleX(scale);
                        stretchView.setScaleY(scale);
                        if(componentView != null){
                            float componentFactor = 1 + (scale - 1) / 5f;
                            componentView.setScaleX(componentFactor);
                            componentView.setScaleY(componentFactor);
                        }
                        // The bottom moves linearly by the animated fraction: with targetBottom
                        // 1100, baseBottom 1000 and fraction 0.5, it is set to 1050.
                        appBarLayout.setBottom((int) (targetBottom - (targetBottom - baseBottom) * animation.getAnimatedFraction()));
                    }
                });
                restoreAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resetting on end and on cancel both clears isResetting, so stretching
                        // can resume however the animation finishes.
                        resetLayout(appBarLayout);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        resetLayout(appBarLayout);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                restoreAnimator.start();
            } else {
                // Without a started nested scroll, such as after a fast upward fling, the header
                // snaps back at once.
                resetLayout(appBarLayout);
            }
        }
    }

    /**
     * 初始化高度属性
     */
    private void initHeights(AppBarLayout abl) {
        // Turning off child clipping lets the scaled header draw outside the app bar's bounds.
        abl.setClipChildren(false);
        baseBottom = abl.getHeight();
        stretchHeight = stretchView.getHeight();
    }

    private void resetLayout(AppBarLayout abl){
        stretchView.setScaleX(1);
        stretchView.setScaleY(1);
        if(componentView != null){
            componentView.setScaleX(1);
            componentView.setScaleY(1);
        }

        // Top and Y go back to 0 and the bottom to the base, the unstretched position, before
        // isResetting is cleared.
        abl.setTop(0);
        abl.setY(0);
        abl.setBottom(baseBottom);
        isResetting = false;
    }

    private void cancelAnimOnTouch(View view){
        if(view == null){
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // AppBarLayout 还原时，手指触摸到屏幕，则停止还原动画
                if (event.getAction() == MotionEvent.ACTION_DOWN && restoreAnimator != null && restoreAnimator.isRunning()) {
                    // end() jumps to the final values and fires the end listener, so the layout is
                    // reset at once instead of being left mid-animation.
                    restoreAnimator.end();
                }
                // Returning false leaves the touch to the scroll view's own handling.
                return false;
            }
        });
    }
}
