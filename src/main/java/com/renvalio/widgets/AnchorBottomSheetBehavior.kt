/*
 * Makes the half-expanded stop of a material bottom sheet sit at a fixed pixel distance from the
 * parent's top, recomputing the ratio on each layout. It also adapts a plain callback interface
 * onto the library's abstract callback class.
 */
package com.renvalio.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that also rests half-open, with its top [anchorPoint] pixels below the top of its
 * parent (the half-expanded state), besides fully expanded and hidden.
 */
class AnchorBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    var anchorPoint: Int = 0

    interface BottomSheetCallback {
        fun onSlide(bottomSheet: View, slideOffset: Float)
        fun onStateChanged(bottomSheet: View, newState: Int)
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) = addBottomSheetCallback(
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
            override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, newState)
        },
    )

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // A zero anchor, or one at least as tall as the parent, leaves the library's own settings
        // as they are.
        if (parent.height > anchorPoint && anchorPoint > 0) {
            isFitToContents = false
            // The ratio is the share of the parent below the anchor: a parent height of 2000 with
            // anchorPoint 500 gives 1500 / 2000 = 0.75.
            halfExpandedRatio = (parent.height - anchorPoint).toFloat() / parent.height
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
