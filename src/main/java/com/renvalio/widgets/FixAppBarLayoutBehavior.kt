package com.renvalio.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * [AppBarLayout.Behavior] that stops non-touch nested scrolling once the app bar has reached one of its edges.
 */
internal class FixAppBarLayoutBehavior : AppBarLayout.Behavior {
    /**
     * CoordinatorLayout calls this no-argument constructor when the behavior is set in code rather
     * than from XML.
     */
    constructor() : super()

    /**
     * Stops the nested scroll of [target] for non-touch scrolling when the app bar is fully expanded
     * and scrolling up, or fully collapsed and scrolling down.
     *
     * @param dy vertical scroll distance in pixels
     * @param appBarLayout instance of [AppBarLayout]
     * @param target local instance of the nestedScrollingChild
     * @param type one of [ViewCompat.TYPE_TOUCH] or [ViewCompat.TYPE_NON_TOUCH]
     */
    private fun stopNestedScrollAtEdge(
        dy: Int,
        appBarLayout: AppBarLayout,
        target: View,
        type: Int,
    ) {
        // Only flings and other non-touch scrolls are stopped; a finger drag keeps its usual
        // handling.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val currentOffset = topAndBottomOffset

            // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed, e.g.
            // -200 for a 200px range; a negative dy is an upward scroll.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -appBarLayout.totalScrollRange)) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
        )

        // Runs after super so the app bar takes its share first; dyUnconsumed is what is left once
        // the target has scrolled.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)

        stopNestedScrollAtEdge(dy, child, target, type)
    }

    /**
     * CoordinatorLayout needs this constructor to build the behavior from a layout_behavior
     * attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
}
