package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Lays its children (e.g. the sign-in and create-account buttons) side by side when they fit in
 * its width, else one above the other. [recalculate] chooses again, e.g. after a text changed.
 */
class AutoOrientationLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val childrenWidth = (0 until childCount).map { getChildAt(it) }
            .filter { it.visibility != View.GONE }
            .sumOf { it.measure(unspecified, unspecified); it.measuredWidth }
        orientation = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && childrenWidth > width) {
            VERTICAL
        } else {
            HORIZONTAL
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun recalculate() = requestLayout()
}
